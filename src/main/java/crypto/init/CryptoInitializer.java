/*
 * Registers the crypto configurations once when the class loads. The static block calls
 * registerConfigs and turns any GeneralSecurityException into ExceptionInInitializerError, so a
 * failed registration makes the class fail to load.
 */
package crypto.init;

import config.KeysetConfig;
import fips.FipsMode;

import java.security.GeneralSecurityException;

/**
 * Crypto initializer - a wrapper around crypto initialization methods
 */
public final class CryptoInitializer {

    /**
     * Follows textual order, so this ConfigBuilder is built before the static block runs any
     * registration.
     */
    public static final String defaultName = new ConfigBuilder().getName();
    @Deprecated
    public static final KeysetConfig primaryConfig = KeysetConfig.getDefaultInstance();
    @Deprecated
    public static final KeysetConfig secondaryConfig = primaryConfig;
    @Deprecated
    public static final KeysetConfig tertiaryConfig = secondaryConfig;

    static {
        try {
            initialize();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Deprecated
    public static void initialize() throws GeneralSecurityException {
        registerConfigs();
    }

    public static void registerConfigs() throws GeneralSecurityException {
        // Runs in this order; the first exception stops the remaining registrations and
        // propagates.
        RegistryInit.register();
        AeadInit.register();
        ConfigBuilder.register(true);
        // the last registration is skipped in FIPS mode
        if (FipsMode.isEnabled()) {
            return;
        }
        GeneratedBindingBase.register(true);
    }
}
