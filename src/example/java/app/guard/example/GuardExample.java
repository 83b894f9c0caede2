/*
 * Installs a package in Robolectric's package manager, signed with the bytes of the -Dcert file,
 * and then runs the library's calls against it, printing each result. The signature hash is
 * printed first. enforcePackage then prints "authorized" or the SecurityException message. The
 * whitelist result, the permission grant result and a bridged function follow. The install has to
 * come first because the signature calls read the installed package.
 */
package app.guard.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import app.guard.DeviceIdleWhitelist;
import app.guard.PackageSignatureVerifier;
import app.guard.PermissionManager;
import j$.util.function.Function$VivifiedWrapper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Example of the library on Robolectric, run by the README's command with -Dpkg (package name),
 * -Dcert (a DER certificate file), -Dhash (the SHA-256 to accept) and -Dpermission (short name).
 */
@RunWith(RobolectricTestRunner.class)
public class GuardExample {
    @Test
    public void run() throws Exception {
        // Sends Robolectric's log output to stdout, so lines written through android.util.Log
        // appear between the printed results.
        ShadowLog.stream = System.out;
        String pkg = System.getProperty("pkg");
        String hash = System.getProperty("hash");

        // The host's part: the package is installed with the certificate file's bytes.
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.signingInfo = new SigningInfo();
        shadowOf(info.signingInfo).setSignatures(new Signature[] {
                new Signature(Files.readAllBytes(Paths.get(System.getProperty("cert"))))});
        shadowOf(packageManager).installPackage(info);

        // The app's part.
        System.out.println("hash: " + PackageSignatureVerifier.signatureHash(
                PackageSignatureVerifier.getSignature(packageManager, pkg)));
        try {
            // hash::equals accepts exactly the -Dhash string, compared case-sensitively, so it
            // must be the uppercase hex form.
            PackageSignatureVerifier.enforcePackage(packageManager, hash::equals, pkg);
            System.out.println("authorized");
        } catch (SecurityException e) {
            System.out.println(e.getMessage());
        }
        System.out.println("whitelist: " + new DeviceIdleWhitelist().addToWhitelist(pkg, "example"));
        System.out.println("grant: "
                + new PermissionManager().grantPermission(pkg, System.getProperty("permission"), "example"));
        // The cast makes convert receive a JDK function; for pkg com.example.app this prints
        // "bridge: COM.EXAMPLE.APP".
        System.out.println("bridge: " + Function$VivifiedWrapper.convert(
                (java.util.function.Function<String, String>) String::toUpperCase).apply(pkg));
    }
}
