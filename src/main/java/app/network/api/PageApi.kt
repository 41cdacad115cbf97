package app.network.api

import Qi.b_2
import Si.c_2
import Si.e_2
import Si.f_2
import Si.o_2

/** Interface for requests against the shop page */
interface PageApi {

	/** Requests the page itself */
	@f_2(".")
	fun fetchPage(): b_2<Void>

	/** Posts the form with the given CSRF token */
	@o_2(".")
	@e_2
	fun postWithToken(@c_2("CSRFToken") csrfToken: String): b_2<Void>
}
