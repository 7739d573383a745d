package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared between the survey form and its field pages: the form posts true when the user asks to
 * go on (each field page then validates its answer) and false when the form is done.
 */
class AnswerViewModel : ViewModel() {
    val clickEvent = MutableLiveData<Boolean>()
}
