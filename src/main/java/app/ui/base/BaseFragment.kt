package app.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.analytics4.AnalyticsManager
import app.firebase.AnalyticsTracker
import app.toolbar.ScrollMode
import app.toolbar.ToolbarBinder
import app.toolbar.ToolbarModel
import app.translation.TranslationFormatter
import app.ui.helpers.setIfChanged
import appsupport.KeyboardManager
import com.velvevex.mobile.common.deeplink.resolver.DeepLinkResolver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.voucher.EventViewModel

/**
 * Базовый класс фрагмента проекта, предоставляющий доступ к общим зависимостям,
 * общей ViewModel активности и конфигурации панели инструментов.
 *
 * @param contentLayoutId Идентификатор ресурса XML-макета для данного фрагмента.
 */
abstract class BaseFragment @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    /** Ленивая инициализация провайдера строк (переводов). */
    protected val stringProvider: TranslationFormatter by inject<TranslationFormatter>()
    
    /** Ленивая инициализация менеджера клавиатуры. */
    protected val keyboardManager: KeyboardManager by inject<KeyboardManager>()

    /** Ленивая инициализация менеджера аналитики. */
    protected val googleAnalyticsUtils: AnalyticsManager by inject<AnalyticsManager>()

    /** Ленивая инициализация источника данных для аналитики. */
    protected val firebaseUtils: AnalyticsTracker by inject<AnalyticsTracker>()

    /** Ленивая инициализация диспетчера глубоких ссылок. */
    val deepLinkResolver: DeepLinkResolver by inject<DeepLinkResolver>()

    /** Общая ViewModel, расшаренная на весь хост Activity. */
    protected val mainViewModel: EventViewModel by activityViewModel()

    /** Модель конфигурации панели инструментов (верхней плашки экрана). */
    protected val pageConfig: ToolbarModel by lazy { createPageConfig() }

    /**
     * Фабричный метод для создания конфигурации верхней панели по умолчанию.
     */
    protected open fun createPageConfig() = ToolbarModel.Builder().build()

    /**
     * Возвращает отформатированную строку локализации по идентификатору ресурса.
     *
     * @param stringResId Идентификатор строкового ресурса.
     * @param formatArgs Опциональные аргументы для подстановки в строку.
     * @return Готовый к отображению отформатированный текст.
     */
    open fun getFormattedString(stringResId: Int, vararg formatArgs: Any): String =
        stringProvider.getTranslatedString(stringResId, *formatArgs)

    /** The translated text of a string resource. */
    fun getTranslation(stringResId: Int): String = stringProvider.getTranslatedString(stringResId)

    /**
     * Инициализирует панель инструментов (ToolbarBinder) для заданного контейнера.
     */
    protected fun bindView(container: View) {
        // A new binder is made on every call, and only this local holds it here.
        val binder = ToolbarBinder(
            lifecycleOwner = this,
            container = container,
            toolbarModel = pageConfig,
            translationUtils = stringProvider,
            keyboardManager = keyboardManager
        )
        binder.bind()
    }

    /**
     * pageConfig is created lazily on first access, so calling this before the view exists still
     * builds the model and stores the count in it.
     */
    protected fun setCount(target: Int) {
        pageConfig.badgeCount.setValue(target)
    }

    /**
     * Передаёт режим прокрутки в конфигурацию панели инструментов.
     *
     * @param behavior Новый режим прокрутки.
     */
    protected fun matchesScrollBehavior(behavior: ScrollMode) = pageConfig.scrollBehavior.setIfChanged(behavior)

    /**
     * Subclasses that override this must call super, or the toolbar is never bound. It runs each
     * time a new view is created, so a recreated view is bound again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the latest point at which pageConfig is built. The same model instance then
        // outlives view recreation and is bound to each new view.
        bindView(view)
    }
}
