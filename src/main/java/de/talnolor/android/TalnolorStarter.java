package de.talnolor.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

/**
 * Starts the app's launcher screen: from a notification, and after new offline plan data was
 * installed, when the intent names the process to replace ("RestartProcess"). It runs in a process
 * of its own, so that process is ended and the app starts in a new one.
 */
public class TalnolorStarter extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int restartProcess = getIntent().getIntExtra("RestartProcess", 0);
        if (restartProcess != 0 && restartProcess != Process.myPid()) {
            Process.killProcess(restartProcess);
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launch);
        }
        finish();
    }
}
