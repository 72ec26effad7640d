/*
 * Loads message pages and answers invitations through HttpDataRepo and publishes the results on
 * four LiveData. getMessageList posts each loaded list without its page number, so observers must
 * track which page they asked for. On failure it posts only the page number, not the error.
 * agreeInvite sends replyStatus and shareId and posts either the response data string or the
 * Throwable.
 */
package com.mivivel.smart.heatpump.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * The pushed messages, page by page, and the answer to a house invitation.
 */
public class MessageCenterViewModel extends BaseViewModel {
    private final MutableLiveData<List<HashMap<String, Object>>> messageListLiveData = new MutableLiveData<>();
    /**
     * The page that failed.
     */
    private final MutableLiveData<Integer> messageListFailedLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> agreeInviteLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> agreeInviteFailedLiveData = new MutableLiveData<>();

    public MessageCenterViewModel(@NonNull Application application) {
        super(application);
    }

    public void getMessageList(int page) {
        request(HttpDataRepo.getPushMessageList(page),
                messageListLiveData::setValue,
                e -> messageListFailedLiveData.setValue(page));
    }

    public void agreeInvite(int replyStatus, int shareId) {
        request(HttpDataRepo.replyInvite(replyStatus, shareId),
                dataResponse -> agreeInviteLiveData.setValue(dataResponse.getData()),
                agreeInviteFailedLiveData::setValue);
    }

    public MutableLiveData<List<HashMap<String, Object>>> getMessageListLiveData() {
        return messageListLiveData;
    }

    public MutableLiveData<Integer> getMessageListFailedLiveData() {
        return messageListFailedLiveData;
    }

    public MutableLiveData<String> getAgreeInviteLiveData() {
        return agreeInviteLiveData;
    }

    public MutableLiveData<Throwable> getAgreeInviteFailedLiveData() {
        return agreeInviteFailedLiveData;
    }
}
