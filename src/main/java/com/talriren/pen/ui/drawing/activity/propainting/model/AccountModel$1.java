/*
 * Observer that refreshes an AccountModel's cached account id when an account is added, by asking
 * SsoAccountManager again through the application context.
 */
package com.talriren.pen.ui.drawing.activity.propainting.model;

import app.account.SsoAccountManager;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.internal.observer.AccountDataObserver;

class AccountModel$1 extends AccountDataObserver {
   final AccountModel accountModel;
   
   public AccountModel$1(AccountModel model) {
      accountModel = model;
   }
   
   @Override
   public void notifyAccountInfoAdded() {
      AccountModel model = accountModel;
      // getClass() throws NullPointerException if the model is null, before any lookup happens.
      model.getClass();
      String accountId = SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).getAccountId();
      model.accountId = accountId; 
   }
}
