/*
 * Observer that, when an account is added, sets the DraftSaver's storageDir to the current account
 * id from SsoAccountManager. getClass() throws first if the saver is null.
 */
package com.talriren.pen.ui.drawing.activity.propainting.model;

import app.account.SsoAccountManager;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.internal.observer.AccountDataObserver;

class SaveModel$1 extends AccountDataObserver {
   final DraftSaver saveModel;
   
   public SaveModel$1(DraftSaver saver) {
      saveModel = saver;
   }
   
   @Override
   public void notifyAccountInfoAdded() {
      DraftSaver saver = saveModel;
      saver.getClass();
      String accountId = SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).getAccountId();
      saver.storageDir = accountId;
   }
}
