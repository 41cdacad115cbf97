package com.velvevex.mobile.auth.user.repository

import configkey.ConfigFlag
import configkey.ConfigKey

import authstate.AuthStateManager

import config.ConfigRepository
import apigee.ApiGeeConfigSerializer
import tokenapi.TokenApi
import tokenstore.EncryptedAccessTokenRepository

import com.velvevex.mobile.auth.user.repository.api.UserApi
import com.velvevex.mobile.store.availability.data.remote.token.model.AccessTokenResult

import firebase.FirebaseUtils

import logging.Logger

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
        val authStateSsoId = authStateManager.getSsoId().orEmpty()
        val countryCode = configRepository.get(ConfigKey.CountryCode())

        try {
            val accessToken = when (val result = encryptedAccessTokenRepository.getAccessToken()) {
                is AccessTokenResult.Success -> result.token.accessToken

                is AccessTokenResult.TokenNotAvailable -> {
                    // With no stored token, a client-credentials token is requested. It is used
                    // for this call only and not saved here.
                    val clientCredentialsKey = apiGeeConfigSerializer.getConfig().getClientId()
                    val clientCredentialsSecret = apiGeeConfigSerializer.getConfig().getClientSecret()
                    tokenApi.requestAccessToken(
                        "client_credentials",
                        clientCredentialsKey,
                        clientCredentialsSecret
                    ).accessToken
                }
            }

            // Checked only after the token step, so an empty SSO id still reads or requests a
            // token before returning.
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

            // The user property is set only after the aggregate id is saved.
            if (configRepository.get(ConfigFlag.EnableFirebaseUtils())) {
                aggregateId.let { firebaseUtils.setUserProperty("accountid", it) }
            }
        } catch (e: Exception) {
            Logger.log(e)
        }
    }
}
