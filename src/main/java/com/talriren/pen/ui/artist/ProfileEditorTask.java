package com.talriren.pen.ui.artist;

public final class ProfileEditorTask implements Runnable {

	public final int action;
	public final ProfileEditorActivity activity;

	public ProfileEditorTask( ProfileEditorActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Action 0 shows the progress dialog. Any other value refreshes the signature view.
		switch ( this.action ) {
			case 0:
				this.activity.showProgressDialog( true );
				break;
			default:
				this.activity.updateSignatureView();
		}
	}
}
