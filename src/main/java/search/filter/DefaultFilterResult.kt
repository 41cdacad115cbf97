/*
 * A FilterStack that starts from a default, newly built FilterResult.
 */
package search.filter

import appsupport.FilterStack
import com.velvevex.mobile.model.remote.search.FilterResult

class DefaultFilterResult : FilterStack<FilterResult>(FilterResult())
