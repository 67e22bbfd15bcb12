package app.signature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import r4.i_2;
import r4.j_2;

import kotlin.collections.ArraysKt;

/**
 * Flutter plugin that returns the app's first signing certificate on the "package_decoder" channel.
 */
public final class SignaturePlugin implements j4.a_2, j_2.c_2 {

    public j_2 channel;
    public Context context;

    @Override
    public void a(j4.a_2.b_2 binding) {

        // Passes null to the same e call that d used with this, so it must run after d, or channel
        // is still null.
        channel.e(null);
    }


    @Override
    public void d(j4.a_2.b_2 flutterPluginBinding) {
        // The name "package_decoder" must match the Dart side.
        channel = new j_2(flutterPluginBinding.b(), "package_decoder");
        channel.e(this);
        context = flutterPluginBinding.a();
    }



    @Override
    public void e(i_2 call, j_2.d_2 result) throws PackageManager.NameNotFoundException {
        // Only the method "getTure" is handled; every other name goes to result.c().
        if("getTure".equals(call.a)) {

            @SuppressLint("PackageManagerGetSignatures") PackageInfo info
                    ;
            // Up to API 28 signatures come from GET_SIGNATURES; above it from signingInfo, which
            // needs GET_SIGNING_CERTIFICATES. A missing package throws NameNotFoundException out
            // of e.
            if (Build.VERSION.SDK_INT <= 28) {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                Signature[] signatures = info.signatures;
                Signature signature = (Signature) ArraysKt.first(signatures);
                result.b(signature.toByteArray());
            } else {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                Signature[] signatures = info.signingInfo.getApkContentsSigners();
                Signature signature = (Signature) ArraysKt.first(signatures);
                result.b(signature.toByteArray());
            }
        } else {
            result.c();
        }
    }


}
