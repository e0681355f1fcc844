/*
 * Runs on the manager's handler thread and moves per-package tasks forward by message code. Code
 * 2001 narrows the manager's app map to installed apps not marked "D" whose first signing
 * certificate's SHA-1 matches the stored hash, registers a record and a fresh state for each, then
 * asks the manager to process the next task. Code 2003 records a result bundle, and codes 2005 and
 * 2006 mark a binding attempt as finished. Codes 2002, 2003, 2005 and 2006 end by notifying the
 * manager of that package's update. Every path returns false.
 */
package app.hce;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.Objects;

import app.util.CommonUtils;

public final class HceMessageHandler implements Handler.Callback {
    public final HceManager manager;

    public HceMessageHandler(final HceManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        String pkgName;
        switch (message.what) {
            case 2001: {
                // keep the installed apps whose signing certificate matches the expected SHA1 hash
                HceManager manager = this.manager;
                // Walks the shared app map. Entries with status "D" are skipped and never
                // verified.
                for (Map.Entry<String, AppEntry> entry : manager._appMap.entrySet()) {
                    AppEntry app = entry.getValue();
                    if (!app.status.equals("D")) {
                        String appPackage = app.packageName;
                        String expectedHash = app.signatureHash;
                        Context context = manager.context;
                        // reads CommonUtils.DATE_FORMAT so that CommonUtils is initialized
                        SimpleDateFormat dateFormat = CommonUtils.DATE_FORMAT;
                        int installed;
                        // An empty package name or a failed lookup counts as not installed, so
                        // that entry is skipped with nothing registered.
                        if (!TextUtils.isEmpty(appPackage)) {
                            try {
                                context.getPackageManager().getPackageInfo(appPackage, 0);
                                installed = 1;
                            } catch (PackageManager.NameNotFoundException | RuntimeException e1) {
                                installed = 0;
                            }
                        } else {
                            installed = 0;
                        }
                        if (installed != 0) {
                            PackageManager packageManager = manager.context.getPackageManager();
                            String hash = null;
                            PackageInfo packageInfo;
                            try {
                                // Flag 64 is PackageManager.GET_SIGNATURES, which fills in the
                                // signatures array read below.
                                packageInfo = packageManager.getPackageInfo(appPackage, 64);
                            } catch (PackageManager.NameNotFoundException e1) {
                                e1.printStackTrace();
                                packageInfo = null;
                            }
                            // Only the first signature is checked. Its bytes are parsed as an
                            // X.509 certificate, and the SHA-1 of the certificate's encoded form
                            // is turned into hex.
                            byte[] signatureBytes = packageInfo.signatures[0].toByteArray();
                            ByteArrayInputStream stream = new ByteArrayInputStream(signatureBytes);
                            CertificateFactory factory;
                            try {
                                factory = CertificateFactory.getInstance("X509");
                            } catch (CertificateException e1) {
                                e1.printStackTrace();
                                factory = null;
                            }
                            X509Certificate certificate;
                            try {
                                certificate = (X509Certificate) factory.generateCertificate(stream);
                            } catch (CertificateException e1) {
                                e1.printStackTrace();
                                certificate = null;
                            }
                            try {
                                hash = CommonUtils.toHexString(MessageDigest.getInstance("SHA1").digest(certificate.getEncoded()));
                            } catch (NoSuchAlgorithmException e1) {
                                e1.printStackTrace();
                            } catch (CertificateEncodingException e1) {
                                e1.printStackTrace();
                            }
                            // Colons are removed from the computed hex and case is ignored, so a
                            // computed "ab:cd:ef" matches a stored "ABCDEF".
                            if (expectedHash.equalsIgnoreCase(hash.replaceAll(":", ""))) {
                                // Pre-increment gives the first verified app index 1 and the
                                // second index 2. The counter is not reset here, so a repeated
                                // 2001 keeps counting upward.
                                int index = ++manager._verifiedCount;
                                manager._verifiedAppMap.put(index, app);
                                // Each verified package gets a new record and a new unfinished
                                // state, replacing any earlier ones under the same package name.
                                TaskRecord taskRecord = new TaskRecord(appPackage);
                                manager._taskThreadMap.put(appPackage, taskRecord);
                                TaskState taskState = new TaskState(appPackage);
                                manager._taskStateMap.put(appPackage, taskState);
                            }
                        }
                    }
                }
                // Runs once after the whole scan, whether or not any app matched.
                this.manager.processNext();
                return false;
            }
            case 2002:
                // Carries only a package name and falls through to the shared update call at the
                // end.
                pkgName = (String) message.obj;
                break;
            case 2003: {
                // result bundle for one package
                Bundle bundle = (Bundle) message.obj;
                if (bundle != null) {
                    String packageName = bundle.getString("pkgName");
                    boolean success = bundle.getBoolean("success");
                    String result = bundle.getString("result");
                    bundle.getString("reserved");
                    // A result for a package with no stored state gets a new one here, which is
                    // stored below, so the update call always finds a state.
                    TaskState taskState = this.manager._taskStateMap.get(packageName);
                    if (taskState == null) {
                        taskState = new TaskState(packageName);
                    }
                    // The stored result changes only when success is set. Every result bundle
                    // finishes the task; only a successful one marks it successful.
                    if (success) {
                        taskState.result = result;
                    }
                    taskState.success = success;
                    taskState.finished = true;
                    this.manager._taskStateMap.put(packageName, taskState);
                    // Notifies the manager directly and returns, so this case never reaches the
                    // shared call at the end.
                    HceManager.onTaskUpdated(this.manager, packageName);
                }
                return false;
            }
            case 2005:
            case 2006: {
                // service binding failed or timed out
                pkgName = (String) message.obj;
                // Both codes mark the task finished but leave success and result as they were, so
                // a result stored earlier by 2003 survives.
                TaskState taskState = this.manager._taskStateMap.get(pkgName);
                TaskRecord taskRecord = this.manager._taskThreadMap.get(pkgName);
                taskState.finished = true;
                this.manager._taskStateMap.put(pkgName, taskState);
                // Throws NullPointerException if 2001 never registered a record for this package.
                // Otherwise the same record is put back.
                Objects.requireNonNull(taskRecord);
                this.manager._taskThreadMap.put(pkgName, taskRecord);
                break;
            }
            default:
                return false;
        }
        // Shared tail for codes 2002, 2005 and 2006.
        HceManager.onTaskUpdated(this.manager, pkgName);
        return false;
    }
}
