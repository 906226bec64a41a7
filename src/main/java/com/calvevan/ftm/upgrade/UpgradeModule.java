package com.calvevan.ftm.upgrade;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.ArrayList;
import java.util.List;

public class UpgradeModule extends ReactContextBaseJavaModule {

    @Override
    public String getName() {
        return "Upgrade";
    }

    /**
     * 检查是否安装了应用市场.
     */
    @ReactMethod
    public void visibleMarket(String packageName, Promise promise) {
        PackageManager packageManager = getReactApplicationContext().getPackageManager();
        // Flag 0 asks for no extra package details, since only the package names are read.
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        List<String> result = new ArrayList<>();
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                result.add(packageInfoList.get(i).packageName);
            }
        }
        // Resolves a plain boolean, for example true for a store package that appears in the list
        // and false for a name that does not.
        promise.resolve(result.contains(packageName));
    }

    @ReactMethod
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            // Null or empty app package returns without launching anything, and the caller gets no
            // signal because the method returns nothing.
            if (TextUtils.isEmpty(appPkg)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if(!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getReactApplicationContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UpgradeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
