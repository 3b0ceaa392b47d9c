/*
 * Application object holding the selected user number that screens share.
 */
package sylelio.kentec.bpmanager;

import android.app.Application;

public class BPGlobalVariables extends Application {

    public int USER_ID;
    public boolean IsRefleshList;
}
