/*
 * Mutable per-service account fields; unset strings stay null and expireDate starts at 0.
 */
package app.sns;

public final class SnsAccount {
    public String userId;
    public String userName;
    public String email;
    public String token;
    public String tokenSecret;
    public long expireDate;
}
