package app.signature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.collections.ArraysKt;

/**
 * Flutter plugin that returns the app's first signing certificate on the "package_decoder" channel.
 */
public final class SignaturePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    public MethodChannel channel;
    public Context context;

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {

        // Passes null to the same setMethodCallHandler call that onAttachedToEngine used with this,
        // so it must run after onAttachedToEngine, or channel is still null.
        channel.setMethodCallHandler(null);
    }


    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // The name "package_decoder" must match the Dart side.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "package_decoder");
        channel.setMethodCallHandler(this);
        context = flutterPluginBinding.getApplicationContext();
    }



    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) throws PackageManager.NameNotFoundException {
        // Only the method "getTure" is handled; every other name goes to result.notImplemented().
        if("getTure".equals(call.method)) {

            @SuppressLint("PackageManagerGetSignatures") PackageInfo info;
            // Up to API 28 signatures come from GET_SIGNATURES; above it from signingInfo, which
            // needs GET_SIGNING_CERTIFICATES. A missing package throws NameNotFoundException out
            // of onMethodCall.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                Signature[] signatures = info.signatures;
                Signature signature = ArraysKt.first(signatures);
                result.success(signature.toByteArray());
            } else {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                Signature[] signatures = info.signingInfo.getApkContentsSigners();
                Signature signature = ArraysKt.first(signatures);
                result.success(signature.toByteArray());
            }
        } else {
            result.notImplemented();
        }
    }


}
