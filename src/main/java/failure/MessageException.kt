package failure

/**
 * A failed Firebase set-up step (installation, fetch, settings, defaults); the config providers
 * turn it into ConfigStatus.Error.
 */
class MessageException(message: String) : Exception(message)
