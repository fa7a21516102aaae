// Stand-in for the permission library's base activity (com.permission.activity.ForceBaseActivity): a plain Activity.
package com.permission.activity;

import android.app.Activity;

/** 申请权限的界面基类。 */
public class ForceBaseActivity extends Activity {
}
