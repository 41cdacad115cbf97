/*
 * Looks up the user's aggregate id by SSO id and stores it in the auth state, but only while no
 * aggregate id is stored yet. The access token comes from encrypted storage or, if none is stored,
 * from a client-credentials token request using the ApiGee client id and secret. That token is
 * sent as a Bearer header to the user lookup along with the configured country code. When Firebase
 * tracking is enabled, the id is also set as the accountid user property.
 */
package com.velvevex.mobile.auth.user.repository

import app.abtest.FeatureSetting as ConfigFlag
import app.abtest.Preference as ConfigKey

import app.auth.AuthStateManager

import app.config.ConfigManager as ConfigRepository
import app.config.sdk.ApiGeeConfigRepository as ApiGeeConfigSerializer
import store.availability.auth.AccessTokenApi as TokenApi
import storage.EncryptedAccessTokenStorage as EncryptedAccessTokenRepository

import com.velvevex.mobile.auth.user.repository.api.UserApi
import com.velvevex.mobile.store.availability.data.remote.token.model.AccessTokenResult

import app.firebase.AnalyticsTracker as FirebaseUtils

import logging.Logger
import kotlin.coroutines.cancellation.CancellationException

class UserRepository(
    private val userApi: UserApi,
    private val authStateManager: AuthStateManager,
    private val configRepository: ConfigRepository,
    private val apiGeeConfigSerializer: ApiGeeConfigSerializer,
    private val tokenApi: TokenApi,
    private val encryptedAccessTokenRepository: EncryptedAccessTokenRepository,
    private val firebaseUtils: FirebaseUtils,
) {

    suspend fun requestUserInfoBySsoId() {
        // Aggregate id already known, nothing to request
        if (authStateManager.getAggregateId() != null) return
        // A null SSO id becomes an empty string, and that ends the method after the token step
        // without calling the user API.
        val authStateSsoId = authStateManager.getSsoId().orEmpty()
        val countryCode = configRepository.getConfig(ConfigKey.CountryCode())

        try {
            val accessToken = when (val result = encryptedAccessTokenRepository.get()) {
                is AccessTokenResult.Success -> result.token.accessToken

                is AccessTokenResult.TokenNotAvailable -> {
                    val clientCredentialsKey = apiGeeConfigSerializer.getConfig().clientId
                    val clientCredentialsSecret = apiGeeConfigSerializer.getConfig().clientSecret
                    tokenApi.getAccessToken(
                        "client_credentials",
                        clientCredentialsKey,
                        clientCredentialsSecret
                    ).accessToken
                }
            }

            if (authStateSsoId.isEmpty()) {
                return
            }

            val user = userApi.getUserBySsoId(
                countryCode,
                authStateSsoId,
                "Bearer $accessToken"
            )

            val aggregateId = user.aggregateId
            authStateManager.setAggregateId(aggregateId)

            // Reached only after setAggregateId has run, so the tracked property matches the
            // stored id.
            if (configRepository.getConfig(ConfigFlag.IsTrackingForFirebaseEnabled())) {
                aggregateId.let { firebaseUtils.setUserProperty("accountid", it) }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation still propagates, while any
            // other failure, from the token step or the lookup, is logged and leaves the aggregate
            // id unset.
            if (e is CancellationException) throw e
            Logger.log(e)
        }
    }
}
