package com.pridelor.scafflibbase;

import com.pridelor.appbase.BaseApp;

/**
 * The application base of the scaffold build: BaseApp's start-up (privacy-gated SDK start, ads,
 * login, VIP) under the app's own Application class.
 */
public class BaseScaffApplication extends BaseApp {
}
