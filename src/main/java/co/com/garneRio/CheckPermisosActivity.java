/*
 * Launch screen that makes sure write access to external storage is granted before opening
 * MainActivity. onResume runs the check once per instance. Below API 23 it forwards at once;
 * otherwise checkPermissions either forwards or asks the system with request code 100.
 * onRequestPermissionsResult forwards when every requested permission was granted. On a denial it
 * shows a blocking dialog whose Ok button runs checkPermissions again, so the user is asked until
 * they grant. The two remaining helpers read permission data from the package manager.
 */
package co.com.garneRio;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash screen that checks runtime storage permission and forwards to MainActivity once it is
 * granted; it finishes itself after forwarding.
 */
public  class CheckPermisosActivity extends Activity {

	String PACKAGE_NAME="com.example.app";
	/**
	 * Permissions the screen needs; checkPermissions requests only the ones not yet granted.
	 */
	String[]  permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Limits the check to once per activity instance. onResume runs again when the system
     * permission dialog closes, and without this flag that would start a second request on top of
     * the first.
     */
    boolean primerVez=true;

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_splash);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if(primerVez==true)
        {
            // 23 is the API level where runtime permissions begin; older versions grant manifest
            // permissions at install, so the screen forwards straight away.
            if(Build.VERSION.SDK_INT>=23)
            {
                checkPermissions();
            }
            else
            {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            primerVez=false;
        }
    }

    /**
     * Returns true when it forwarded to MainActivity and false when it started a request; the
     * callers ignore the result. Request code 100 must match the case in
     * onRequestPermissionsResult, or the answer is never handled.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkPermissions()
    {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p:permissions)
        {
            result = ContextCompat.checkSelfPermission(this,p);
            if (result != PackageManager.PERMISSION_GRANTED)
            {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty())
        {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),100);
            return false;
        }
        else
        {
            // No Se Requieren permisos Extras
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // finish removes the splash, so Back from MainActivity does not return here.
            finish();
            return true;
        }

    }

    /**
     * The permissions parameter shadows the field and holds the names actually requested, which
     * can be fewer than the field lists when some were already granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        switch (requestCode) {
            case 100:
            {
                boolean flagHayDenegados=false;
                int permisosOtorgados=0;
                // Stops at the first denial, so permisosOtorgados then stays below the requested
                // count and the forward below is skipped. Example: one requested permission,
                // granted, gives a count of 1 equal to length 1, so MainActivity opens.
                for (int i=0;i<grantResults.length;i++)
                {
                    if(grantResults[i]==PackageManager.PERMISSION_DENIED)
                    {
                        flagHayDenegados=true;
                        break;
                    }
                    else if(grantResults[i]==PackageManager.PERMISSION_GRANTED)
                    {
                        permisosOtorgados++;
                    }
                }

                // The dialog is not cancelable, so the only way out is Ok, which re-runs
                // checkPermissions and asks again.
                if (flagHayDenegados==true)
                {
                    // Permission Denied
                    new AlertDialog.Builder(this)
                            .setTitle("Permissions Required")
                            .setMessage("Please Establish Permissions to Use the Application")
                            .setCancelable(false)
                            .setPositiveButton("Ok",new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M)
                                    {
                                        checkPermissions();
                                    }
                                    else
                                    {
                                        Intent intent = new Intent(CheckPermisosActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }).show();
                }
                if(permisosOtorgados==permissions.length)
                {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }



    /**
     * Returns an array as long as the manifest's requested permissions, with each granted name at
     * its own index and null at the indexes of ungranted ones. If the lookup throws, the exception
     * is printed and null is returned.
     */
    protected String[] getPermissionsByPackageName()
    {
        String pkgName;
        pkgName = getApplicationContext().getPackageName();

        StringBuilder sb = new StringBuilder();
        String [] retStr = null;
        try
        {
            PackageInfo info = getPackageManager().getPackageInfo(pkgName, PackageManager.GET_PERMISSIONS);

            //Get Permissions
            retStr = new String[info.requestedPermissions.length];

            int i = 1;
            for (int a=0; a< info.requestedPermissions.length;a++)
            {
                // requestedPermissionsFlags lines up index for index with requestedPermissions;
                // the bit test keeps only the granted entries.
                if ((info.requestedPermissionsFlags[a]&PackageInfo.REQUESTED_PERMISSION_GRANTED)!=0)
                {
                    String strPermiso=info.requestedPermissions[a];
                    sb.append((i++) +". " + strPermiso + "\n");
                    retStr[a]=strPermiso;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return retStr;
    }

    /**
     * Collects every permission the package manager reports, one group at a time. A group whose
     * query throws NameNotFoundException is skipped silently, so the list can be partial.
     */
    public static List<PermissionInfo> getAllPermissions(Context context)
    {
        final PackageManager pm = context.getPackageManager();
        List<PermissionInfo> permissions = new ArrayList<PermissionInfo>();
        List<PermissionGroupInfo> permissionGroups = pm.getAllPermissionGroups(0);
        permissionGroups.add(null); //So we check permissions that are not included in any group
        for (PermissionGroupInfo permissionGroup : permissionGroups) {
            String groupName = permissionGroup == null ? null : permissionGroup.name;
            try {
                permissions.addAll(pm.queryPermissionsByGroup(groupName, 0));
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return permissions;
    }

}
