/*
 * Checks that a package, or every package sharing a uid, is signed with a certificate whose
 * SHA-256 hex hash a supplied CallerAuthorizer accepts, and throws SecurityException otherwise.
 * enforceUidPackage resolves the uid through PackageManager and runs enforcePackage on each
 * package. enforcePackage keeps one certificate per package name in a static concurrent map and
 * refetches it when the package's lastUpdateTime moves forward. On API 33 and up, certificates
 * come from the signing history; on older levels, apksig verifies the APK file on disk.
 */
package app.guard;

import android.annotation.TargetApi;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.android.apksig.ApkVerifier;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentHashMap;

public class PackageSignatureVerifier {

    /**
     * Read only by currentPackageMatcher; while it is null, that matcher rejects every hash.
     */
    private static String currentPackage;
    /**
     * The digits are upper-case, so every hash from signatureHash is upper-case hex, and
     * authorizers must compare in that case.
     */
    private static final char[] HEX_DIGITS =
            "0123456789ABCDEF".toCharArray();
    private static final String[] systemPackages = {
            "android"
    };
    /**
     * Maps a package name to its certificate and the update time at which it was read; all threads
     * share it.
     */
    private static final ConcurrentHashMap<String, SignatureEntry> signatureCache =
            new ConcurrentHashMap<>();
    /**
     * Accepts only when the whole of currentPackage matches the received string used as a regular
     * expression, because String.matches requires a full match.
     */
    private static final CallerAuthorizer currentPackageMatcher =
            new CallerAuthorizer() {
                @Override
                public boolean isAuthorized(String expectedHash) {
                    if (currentPackage == null) {
                        return false;
                    }
                    return currentPackage.matches(expectedHash);
                }
            };

    /**
     * The fields are mutable so that enforcePackage can refresh a cached entry in place.
     */
    private static class SignatureEntry {
        public Signature signature;
        public long lastUpdate;

        SignatureEntry(Signature signature, long lastUpdate) {
            this.signature = signature;
            this.lastUpdate = lastUpdate;
        }
    }

    /**
     * Writes two characters per byte, high nibble first: byte 0x3A gives v = 58, 58 >>> 4 = 3 and
     * 58 & 0x0F = 10, so the output is "3A".
     */
    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, which keeps both table
            // indexes within 0 to 15.
            int v = bytes[i] & 0xFF;
            out[i * 2] = HEX_DIGITS[v >>> 4];
            out[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(out);
    }

    /**
     * Throws when the uid has a null or empty package list, and throws at the first package that
     * fails enforcePackage. A non-null allowedPackage must also be among the uid's packages; null
     * skips that test.
     */
    public static void enforceUidPackage(PackageManager packageManager, CallerAuthorizer authorizer, int uid, String allowedPackage) {
        if (packageManager == null || authorizer == null) {
            throw new SecurityException("not authorized");
        }

        String[] pkgs = packageManager.getPackagesForUid(uid);
        if (pkgs == null || pkgs.length < 1) {
            throw new SecurityException("not authorized (no packages for uid " + uid + ")");
        }

        boolean allowedPackageFound = false;
        for (String pkg : pkgs) {
            if (pkg == null) {
                throw new SecurityException("not authorized (null package for uid=" + uid + ")");
            }

            // Membership is only noted here, so every package still has its signature checked
            // before the membership result is applied.
            if (allowedPackage != null && allowedPackage.equals(pkg)) {
                allowedPackageFound = true;
            }

            enforcePackage(packageManager, authorizer, pkg);
        }

        if (allowedPackage != null && !allowedPackageFound) {
            throw new SecurityException("not authorized (not allowed for pkg='" + allowedPackage + "')");
        }
    }

    public static void enforcePackage(PackageManager packageManager, CallerAuthorizer authorizer, String packageName) {
        if (packageManager == null || authorizer == null) {
            throw new SecurityException("not authorized");
        }

        if (packageName == null) {
            throw new SecurityException("not authorized (null package)");
        }

        SignatureEntry entry = signatureCache.get(packageName);
        // The update time is read on every call, whether or not the cache holds an entry, so an
        // uninstalled package is denied even when an old entry remains.
        final long lastUpdated = getLastUpdateTime(packageManager, packageName);
        if (entry != null) {
            // Only a strictly newer time refetches: with 1000 cached and 2000 current, the
            // certificate is reloaded and 2000 is stored; equal times reuse the cached
            // certificate.
            if (lastUpdated > entry.lastUpdate) {
                entry.signature =
                        requireSignature(packageManager, packageName, "not authorized");
                entry.lastUpdate = lastUpdated;
            }
        } else {
            Signature sig =
                    requireSignature(packageManager, packageName, "not authorized");
            entry = new SignatureEntry(sig, lastUpdated);
            // A miss is stored only after a non-null certificate is found, because
            // requireSignature throws first, so failed lookups are never cached.
            signatureCache.put(packageName, entry);
        }

        String pkgHash = signatureHash(entry.signature);
        if (!authorizer.isAuthorized(pkgHash)) {
            throw new SecurityException(
                    "not authorized (signature mismatch for package='" + packageName + ")"
            );
        }
    }

    /**
     * Turns NameNotFoundException into SecurityException, so an unknown package name denies access
     * instead of yielding a time.
     */
    private static long getLastUpdateTime(final PackageManager packageManager, final String packageName) {
        try {
            PackageInfo packageInfo =
                    getPackageInfoCompat(packageManager, packageName, 0);
            return packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            throw new SecurityException("package manager could not find name");
        }
    }

    /**
     * API 33 and up use the PackageInfoFlags overload; older levels use the int-flag overload
     * through getPackageInfoLegacy.
     */
    public static PackageInfo getPackageInfoCompat(
            PackageManager packageManager,
            String packageName,
            int flags) throws PackageManager.NameNotFoundException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(flags)
            );
        } else {
            return getPackageInfoLegacy(packageManager, packageName, flags);
        }
    }

    /**
     * Returns null for null arguments. Below API 33 it verifies the APK on disk; otherwise it
     * reads the signing history.
     */
    public static Signature getSignature(PackageManager packageManager, String packageName) {
        if (packageManager == null || packageName == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return getLegacySignature(packageManager, packageName);
        } else {
            return getSigningHistorySignature(packageManager, packageName);
        }
    }

    /**
     * Turns a null certificate into a SecurityException whose message starts with denyPrefix, such
     * as "not authorized (null signature for package='pkg.a)".
     */
    private static Signature requireSignature(
            PackageManager packageManager,
            String packageName,
            String denyPrefix) {

        Signature sig = getSignature(packageManager, packageName);
        if (sig == null) {
            throw new SecurityException(denyPrefix + " (null signature for package='" + packageName + ")");
        }
        return sig;
    }

    /**
     * Returns null instead of throwing when the package is missing or has no signing info.
     */
    @TargetApi(Build.VERSION_CODES.TIRAMISU)
    private static Signature getSigningHistorySignature(
            PackageManager packageManager,
            String packageName) {
        try {
            PackageInfo packageInfo = getPackageInfoCompat(packageManager, packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            if (packageInfo == null
                    || packageInfo.signingInfo == null) {
                return null;
            }

            // The last entry of the signing certificate history is the certificate in use.
            Signature[] sigHistory = packageInfo.signingInfo.getSigningCertificateHistory();
            // A null or empty history also yields null, which requireSignature turns into a
            // denial.
            if (sigHistory != null && sigHistory.length > 0) {
                return sigHistory[sigHistory.length - 1];
            } else {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Any exception, including an APK read or verification failure, is swallowed and yields null.
     */
    private static Signature getLegacySignature(
            PackageManager packageManager,
            String packageName) {
        try {
            PackageInfo packageInfo =
                    getPackageInfoCompat(packageManager, packageName, 0);
            if (packageInfo == null) {
                return null;
            }

            if (packageInfo.applicationInfo == null) {
                return null;
            }

            // Verifies the APK on disk and takes the certificate of the first signer.
            String path = packageInfo.applicationInfo.sourceDir;
            ApkVerifier.Result result =
                    new ApkVerifier.Builder(new File(path)).build().verify();
            // Schemes are tried in the order V2, V3, V1, and only the first signer of the first
            // verified scheme is used. If that signer has errors, the method returns null without
            // trying the other schemes.
            if (result.isVerifiedUsingV2Scheme()) {
                ApkVerifier.Result.V2SchemeSignerInfo sig =
                        result.getV2SchemeSigners().get(0);
                if (!sig.containsErrors()) {
                    return new Signature(sig.getCertificate().getEncoded());
                }
            } else if (result.isVerifiedUsingV3Scheme()) {
                ApkVerifier.Result.V3SchemeSignerInfo sig =
                        result.getV3SchemeSigners().get(0);
                if (!sig.containsErrors()) {
                    return new Signature(sig.getCertificate().getEncoded());
                }
            } else if (result.isVerifiedUsingV1Scheme()) {
                ApkVerifier.Result.V1SchemeSignerInfo sig =
                        result.getV1SchemeSigners().get(0);
                if (!sig.containsErrors()) {
                    return new Signature(sig.getCertificate().getEncoded());
                }
            }

        } catch (Exception e) {}

        return null;
    }

    /**
     * Returns null for null input or when SHA-256 is unavailable; otherwise it returns 64 hex
     * characters for the 32-byte digest.
     */
    private static String sha256Hex(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(data);
            return toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String signatureHash(Signature sig) {
        if (sig == null) {
            return null;
        }
        // Hashes the signature's raw bytes; for certificates built by getLegacySignature, those
        // bytes are the encoded certificate.
        return sha256Hex(sig.toByteArray());
    }

    /**
     * Works like enforceUidPackage with no allowed package, so only the signature checks on the
     * uid's packages apply.
     */
    public static void enforceUid(PackageManager packageManager, CallerAuthorizer authorizer, int requiredUid) {
        enforceUidPackage(packageManager, authorizer, requiredUid, null);
    }

    private static PackageInfo getPackageInfoLegacy(
            PackageManager packageManager,
            String packageName,
            int flags) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }
}
