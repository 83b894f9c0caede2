/*
 * Tests PackageSignatureVerifier against packages registered in Robolectric's shadow package
 * manager. install() builds a PackageInfo with an optional single signing certificate, a
 * lastUpdateTime and an ApplicationInfo. accepting() builds an authorizer from signatureHash of a
 * given certificate. The cases cover enforcePackage passing and refusing, the cached signature
 * being re-read only after lastUpdateTime grows, every package of a uid having to pass, and the
 * certificate being read from an APK file when SDK_INT is below 33.
 */
package app.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Each test uses its own package names, since the verifier's signature cache is static. */
@RunWith(RobolectricTestRunner.class)
public class PackageSignatureVerifierTest {
    /**
     * Two different byte arrays, so their hashes differ and each authorizer accepts only its own
     * certificate.
     */
    private static final Signature CERT_A = new Signature(new byte[] {1, 2, 3});
    private static final Signature CERT_B = new Signature(new byte[] {4, 5, 6});

    private final PackageManager packageManager =
            RuntimeEnvironment.getApplication().getPackageManager();

    /**
     * The result returns true only for the exact string that signatureHash produced for cert.
     */
    private static CallerAuthorizer accepting(Signature cert) {
        String hash = PackageSignatureVerifier.signatureHash(cert);
        return hash::equals;
    }

    private PackageInfo install(String name, Signature cert, long lastUpdateTime) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.lastUpdateTime = lastUpdateTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        // A null cert leaves signingInfo unset; the APK test relies on this so the certificate has
        // to come from sourceDir.
        if (cert != null) {
            info.signingInfo = new SigningInfo();
            shadowOf(info.signingInfo).setSignatures(new Signature[] {cert});
        }
        shadowOf(packageManager).installPackage(info);
        return info;
    }

    @Test
    public void enforcePackageChecksSigningCertificateHash() {
        install("com.example.signed", CERT_A, 1);
        install("com.example.unsigned", null, 1);

        // Passes by not throwing, since the hash matches.
        PackageSignatureVerifier.enforcePackage(packageManager, accepting(CERT_A), "com.example.signed");
        assertThrows(SecurityException.class, () -> PackageSignatureVerifier.enforcePackage(
                packageManager, accepting(CERT_B), "com.example.signed"));
        // An uninstalled name is refused, and so is a package with no signing info.
        assertThrows(SecurityException.class, () -> PackageSignatureVerifier.enforcePackage(
                packageManager, accepting(CERT_A), "com.example.unknown"));
        assertThrows(SecurityException.class, () -> PackageSignatureVerifier.enforcePackage(
                packageManager, accepting(CERT_A), "com.example.unsigned"));
    }

    @Test
    public void cachedSignatureIsRereadOnlyWhenLastUpdateTimeGrows() {
        install("com.example.updated", CERT_A, 1);
        PackageSignatureVerifier.enforcePackage(packageManager, accepting(CERT_A), "com.example.updated");

        // lastUpdateTime is still 1, so the cached CERT_A signature is used and CERT_A passes
        // although the package now carries CERT_B.
        install("com.example.updated", CERT_B, 1);
        PackageSignatureVerifier.enforcePackage(packageManager, accepting(CERT_A), "com.example.updated");

        // lastUpdateTime 2 exceeds the cached 1, so the signature is re-read: CERT_B now passes
        // and CERT_A is refused.
        install("com.example.updated", CERT_B, 2);
        PackageSignatureVerifier.enforcePackage(packageManager, accepting(CERT_B), "com.example.updated");
        assertThrows(SecurityException.class, () -> PackageSignatureVerifier.enforcePackage(
                packageManager, accepting(CERT_A), "com.example.updated"));
    }

    @Test
    public void everyPackageOfUidMustPass() {
        install("com.example.shared.one", CERT_A, 1);
        install("com.example.shared.two", CERT_A, 1);
        install("com.example.shared.other", CERT_B, 1);
        // Uid 10100 owns two CERT_A packages; uid 10101 mixes CERT_A and CERT_B, so enforceUid
        // fails for it; uid 10102 owns nothing and is also refused.
        shadowOf(packageManager).setPackagesForUid(10100, "com.example.shared.one", "com.example.shared.two");
        shadowOf(packageManager).setPackagesForUid(10101, "com.example.shared.one", "com.example.shared.other");

        PackageSignatureVerifier.enforceUid(packageManager, accepting(CERT_A), 10100);
        // The next call names com.example.shared.other, which uid 10100 does not own and which
        // carries CERT_B.
        PackageSignatureVerifier.enforceUidPackage(packageManager, accepting(CERT_A), 10100, "com.example.shared.two");
        assertThrows(SecurityException.class, () -> PackageSignatureVerifier.enforceUidPackage(
                packageManager, accepting(CERT_A), 10100, "com.example.shared.other"));
        assertThrows(SecurityException.class, () -> PackageSignatureVerifier.enforceUid(
                packageManager, accepting(CERT_A), 10101));
        assertThrows(SecurityException.class, () -> PackageSignatureVerifier.enforceUid(
                packageManager, accepting(CERT_A), 10102));
    }

    /**
     * signed.apk was made once with Debian's aapt from a manifest of package app.guard.signed
     * (minSdkVersion 24), signed by apksigner with an RSA key from keytool -genkeypair (CN=signed);
     * its SHA-256 is the one that keytool -printcert -jarfile signed.apk prints.
     */
    @Test
    public void belowApi33CertificateIsReadFromApk() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // Forces SDK_INT to 30 so the certificate is taken from the file at
        // applicationInfo.sourceDir; the finally block restores the real value for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            install("com.example.apk", null, 1).applicationInfo.sourceDir =
                    getClass().getResource("/signed.apk").getPath();
            // A properties file is not an APK, so getSignature returns null for it and
            // enforcePackage refuses it.
            install("com.example.notapk", null, 1).applicationInfo.sourceDir =
                    getClass().getResource("/robolectric.properties").getPath();

            Signature sig = PackageSignatureVerifier.getSignature(packageManager, "com.example.apk");
            assertNotNull(sig);
            assertEquals("2D18D06E71BB7955FAEAF3CC8E24F309EF4101A9E1543A484EF1E3571797538B",
                    PackageSignatureVerifier.signatureHash(sig));
            assertNull(PackageSignatureVerifier.getSignature(packageManager, "com.example.notapk"));
            assertThrows(SecurityException.class, () -> PackageSignatureVerifier.enforcePackage(
                    packageManager, accepting(sig), "com.example.notapk"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
