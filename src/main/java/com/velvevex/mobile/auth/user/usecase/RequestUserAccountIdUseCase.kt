/*
 * Use case that asks UserRepository to request user info by SSO id and returns nothing.
 */
package com.velvevex.mobile.auth.user.usecase

import com.velvevex.mobile.auth.user.repository.UserRepository

class RequestUserAccountIdUseCase(private val userRepository: UserRepository) {

    suspend operator fun invoke() {
        userRepository.requestUserInfoBySsoId()
    }
}
