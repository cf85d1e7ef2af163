/*
 * Shows the introduction for a collection task and a button to claim it. Each time the fragment is
 * created or resumed, getIntroduce fetches the introduction, fills the text and enables or
 * disables the claim button depending on the result's rob flag. Tapping the button runs
 * robCollectionTask, which opens GetTaskCollectionInfoActivity on success and shows the server
 * message on failure. ButterKnife binds the views in onViewCreated and releases them in
 * onDestroyView. Network callbacks can arrive after that point, so getIntroduce checks a bound
 * field before it touches any view.
 */
package com.solnelix.bibo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.GetTaskCollectionInfoActivity;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.CollectionIntroduceBean;
import com.solnelix.bibo.http.CommCallback;

public class NewCollectionFragment extends BaseFragment {

    @BindView(R.id.task_tip)
    TextView taskTip;
    @BindView(R.id.collection_task_text)
    TextView collectionTaskText;
    @BindView(R.id.btn_getTask)
    TextView btnGetTask;
    /**
     * Holds the binding created in onViewCreated; onDestroyView unbinds it, which sets every bound
     * view field to null.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_task_bottom)
    LinearLayout llTaskBottom;

    public static NewCollectionFragment newInstance() {
        return new NewCollectionFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before getIntroduce, because its success callback writes to the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        getIntroduce();
    }

    private void getIntroduce() {
        // The base class's loading dialog is dismissed in both callbacks, so it never stays on
        // screen after a reply.
        mLoadingDialog.show();
        mCommAPI.collectTaskIntroduce().enqueue(new CommCallback<BaseDictResponse<CollectionIntroduceBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseDictResponse<CollectionIntroduceBean> response) {
                mLoadingDialog.dismiss();
                // The views are unbound when the reply comes after onDestroyView.
                if (collectionTaskText == null) {
                    return;
                }
                // A null result or an empty introduction leaves the text that is already shown
                // unchanged.
                if (response.getResult() != null && !TextUtils.isEmpty(response.getResult().getIntroduce())) {
                    collectionTaskText.setText(response.getResult().getIntroduce());
                }
                // A null result counts as not yet claimed and enables the button. Both branches
                // set clickable, enabled, background and label, so a state left by an earlier
                // reply is always replaced.
                if (response.getResult() != null && response.getResult().isIs_rob()) {
                    btnGetTask.setClickable(false);
                    btnGetTask.setEnabled(false);
                    btnGetTask.setBackgroundResource(R.drawable.btn_gettask_unable);
                    btnGetTask.setText("您已经抢过任务了");
                } else {
                    btnGetTask.setClickable(true);
                    btnGetTask.setEnabled(true);
                    btnGetTask.setBackgroundResource(R.drawable.btn_gettask);
                    btnGetTask.setText("抢任务");
                }
            }

            @Override
            public void onFailed(int code, String message, int status) {
                // On failure the text and button keep their previous state, and no message is
                // shown.
                mLoadingDialog.dismiss();
            }
        });
    }


    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_newcollection);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_getTask)
    public void onViewClicked() {

        // Calls arrive through the debouncing listener that the binding attaches to btn_getTask.
        robCollectionTask();
    }

    private void jumpNext() {
        startActivity(new Intent(getActivity(), GetTaskCollectionInfoActivity.class));
    }


    private void robCollectionTask() {
        mLoadingDialog.show();
        mCommAPI.collectTaskRob().enqueue(new CommCallback<BaseDictResponse>(getActivity()) {
            @Override

            public void onSuccess(BaseDictResponse response) {
                // The next screen is started before the dialog is dismissed; on failure only the
                // message is shown.
                jumpNext();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int code, String message, int status) {
                mLoadingDialog.dismiss();
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting again here refreshes the button state each time the fragment returns, for
        // example after leaving the task info screen.
        getIntroduce();
    }
}
