package com.dorvazo.ads;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.permission.activity.ForceBaseActivity;

import java.util.ArrayList;
import java.util.Objects;

public class PermissionDialogClickListener implements View.OnClickListener {

    public final ForceBaseActivity activity;
    public final Dialog dialog;

    public PermissionDialogClickListener(ForceBaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.setOnDismissListener(null);
        dialog.dismiss();
        Activity targetActivity = activity;
        int permissionRequestCode = 100;
        Objects.requireNonNull(targetActivity);
        ArrayList<String> permissionNeedToRequest = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(targetActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionNeedToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(targetActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionNeedToRequest.add(Manifest.permission.READ_PHONE_STATE);
        }

        // A permission that was permanently denied can only be granted from the app settings screen
        for (String permission : permissionNeedToRequest) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(targetActivity, permission)) {
                continue;
            }

            Toast.makeText(targetActivity, "", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", targetActivity.getPackageName(), null));
            targetActivity.startActivityForResult(intent, permissionRequestCode);
            return;
        }

        String[] permissionArray = new String[permissionNeedToRequest.size()];
        permissionNeedToRequest.toArray(permissionArray);
        ActivityCompat.requestPermissions(targetActivity, permissionArray, permissionRequestCode);
    }
}
