package app.guard;

/**
 * Handed in by the callers of PackageSignatureVerifier: accepts or refuses a package by the
 * uppercase hex SHA-256 of its signing certificate.
 */
public interface CallerAuthorizer {
    /**
     * Receives the hash computed for the package; returning false makes enforcement throw
     * SecurityException.
     */
    boolean isAuthorized(String expectedHash);
}
