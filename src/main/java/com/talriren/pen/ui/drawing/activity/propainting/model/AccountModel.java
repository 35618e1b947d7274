/*
 * Caches the signed-in account id at construction and offers a static sign-in check.
 * registerObserver attaches at most one observer to the shared ObserverHub registry, so the cached
 * id is refreshed when an account is added.
 */
package com.talriren.pen.ui.drawing.activity.propainting.model;

import app.account.SsoAccountManager;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.internal.observer.AccountDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;

public final class AccountModel {
   public String accountId;
   public AccountDataObserver observer;
   
   public AccountModel() {
      accountId = SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).getAccountId();
   }
   
   public static boolean isSignedIn() {
      return SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).hasAccount();
   }
   
   public final void registerObserver() {
      // This null check stops repeated calls from registering a second observer.
      if (this.observer == null) {
         this.observer = new AccountModel$1(this);
         ObserverHub.getInstance().registry.register(this.observer);
      }
   }
}
