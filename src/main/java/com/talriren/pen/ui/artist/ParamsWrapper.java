/*
 * Extends the no-underline span to carry a caller-supplied map, which getAttributes returns as is;
 * the constructor stores the reference without copying.
 */
package com.talriren.pen.ui.artist;

import com.talriren.pen.winset.WinsetNoUnderlineSpan;

import java.util.HashMap;

public final class ParamsWrapper extends WinsetNoUnderlineSpan {

	public final HashMap map;

	public ParamsWrapper( HashMap map ) {
		this.map = map;
	}

	@Override
	public final HashMap getAttributes() {
		return map;
	}

}
