/*
 * Submits the user's feedback text and reports the result: the submitted text itself on success,
 * the Throwable on failure, each through its own LiveData.
 */
package com.mivivel.smart.heatpump.vm.settings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

/**
 * 意见反馈: sends the text through HttpDataRepo.submitSuggestion.
 */
public class FeedbackViewModel extends BaseViewModel {

    private final MutableLiveData<String> submitSuggestionLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> submitSuggestionFailedLiveData = new MutableLiveData<>();

    public FeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getSubmitSuggestionLiveData() {
        return submitSuggestionLiveData;
    }

    public MutableLiveData<Throwable> getSubmitSuggestionFailedLiveData() {
        return submitSuggestionFailedLiveData;
    }

    public void submitSuggestion(String content) {
        // Success posts the content argument rather than anything from the reply, so observers get
        // back exactly the text that was sent.
        request(HttpDataRepo.submitSuggestion(content),
                dataResponse -> submitSuggestionLiveData.setValue(content),
                submitSuggestionFailedLiveData::setValue);
    }
}
