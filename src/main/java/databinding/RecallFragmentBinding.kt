package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.velvevex.mobile.app.R

/**
 * The recall container (layout recall_fragment): the toolbar and the frame its child screen sits in.
 */
class RecallFragmentBinding private constructor(val root: View) {
    val fragmentContainer: FrameLayout = root.findViewById(R.id.fragment_container)

    var lifecycleOwner: LifecycleOwner? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): RecallFragmentBinding =
            RecallFragmentBinding(inflater.inflate(R.layout.recall_fragment, parent, attachToParent))
    }
}
