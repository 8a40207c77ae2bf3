/*
 * Turns each result of a profile-change request into an EbookResult and posts it to the view
 * model's pendingLiveData. An ApiResult.Success whose body has status code 200 posts an
 * EbookResultSuccess holding the body's message; one without a body or with another status code
 * posts an EbookResultError holding the response's message, as failures and lost connectivity do.
 */
package com.torberio.scoop.presentation.profile.changeProfile.viewModel;

import com.torberio.scoop.core.NoInternetConnection;
import com.torberio.scoop.data.remote.responses.wrapper.EmptyDataResponse;

import retrofit2.Response;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import result.ApiResult;
import result.NoInternet;

import kotlin.Unit;

import result.EbookResult;

public final class ChangeProfileResultCollector implements FlowCollector {
    public final ChangeProfileViewModel viewModel;

    public ChangeProfileResultCollector(ChangeProfileViewModel changeProfileViewModel) {
        this.viewModel = changeProfileViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object data, Continuation continuation) {
        String str;
        ApiResult apiResult = (ApiResult) data;
        if (apiResult instanceof ApiResult.Success) {
            Object obj2 = ((ApiResult.Success) apiResult).getData();
            // A null response, a null body or any status code other than 200 takes this branch.
            // For example, a body with status 404 posts EbookResultError holding the response's
            // message.
            if (((Response) obj2) == null || ((EmptyDataResponse) ((Response) obj2).body()) == null || ((EmptyDataResponse) ((Response) obj2).body()).getStatusCode() != 200) {
                Response apiResponse2 = (Response) obj2;
                str = apiResponse2 != null ? apiResponse2.raw().message() : null;
                this.viewModel.pendingLiveData.postValue(new EbookResult.EbookResultError(new Exception(str)));
            } else {
                EmptyDataResponse emptyDataResponse = (EmptyDataResponse) ((Response) obj2).body();
                String message = emptyDataResponse != null ? emptyDataResponse.getMessage() : null;
                this.viewModel.pendingLiveData.postValue(new EbookResult.EbookResultSuccess(message != null ? message : ""));
            }
        } else if (apiResult instanceof ApiResult.Failure) {
            // The failure's message becomes the message of a plain Exception.
            this.viewModel.pendingLiveData.postValue(new EbookResult.EbookResultError(new Exception(((ApiResult.Failure) apiResult).getMessage())));
        } else if (apiResult instanceof NoInternet) {
            this.viewModel.pendingLiveData.postValue(new EbookResult.EbookResultError(new NoInternetConnection()));
        } else {
            // Any other ApiResult subtype is rejected, so a new subtype needs its own branch here.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
