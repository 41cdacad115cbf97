package appsupport

/** Event is the name most callers give Event2, the one-shot LiveData payload wrapper. */
typealias Event<T> = Event2<T>
