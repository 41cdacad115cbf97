package app.testing

import java.io.File
import java.net.JarURLConnection
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import javax.annotation.Priority
import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader
import org.robolectric.util.TempDirectory

/**
 * Robolectric's native runtime loader, with the system fonts of its distribution: Robolectric copies the first `fonts/`
 * folder on the class path as the system's fonts, and here that is the app's own `fonts` package, so native graphics
 * would start without a font map (Typeface finds no default family). The distribution's fonts are copied over it.
 */
@Priority(0)
class SystemFontsNativeRuntimeLoader : DefaultNativeRuntimeLoader() {
    override fun maybeCopyExtraResources(dir: TempDirectory) {
        val fontDir = File(System.getProperty("robolectric.nativeruntime.fontdir") ?: return)
        if (File(fontDir, "fonts.xml").exists()) return
        val fonts = (javaClass.classLoader.getResource("fonts/fonts.xml")?.openConnection() as? JarURLConnection ?: return).jarFile
        fonts.entries().asSequence().filter { it.name.startsWith("fonts/") && !it.isDirectory }.forEach { entry ->
            fonts.getInputStream(entry).use { Files.copy(it, File(fontDir, entry.name.removePrefix("fonts/")).toPath(), StandardCopyOption.REPLACE_EXISTING) }
        }
    }
}
