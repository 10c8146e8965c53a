package app.identity.service;

/** The one client of the device's id service. */
public enum IdentityClient {
    INSTANCE;

    public final IdentityProvider provider = new IdentityProvider();
}
