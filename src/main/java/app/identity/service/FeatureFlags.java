package app.identity.service;

/** The id SDK's state: whether the id service is there, and whether init ran. */
public class FeatureFlags {
    public static boolean enabled;
    public static boolean debug;
}
