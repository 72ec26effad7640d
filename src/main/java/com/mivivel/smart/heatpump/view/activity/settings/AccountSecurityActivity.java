/*
 * Shows a three-row settings list and opens the screen that matches the tapped row. Rows are added
 * in the order of the ROW_* constants, so a click's position selects the target directly; adding
 * or moving a row means updating both. The view binding is a nested class that inflates the layout
 * and finds the list by its id.
 */
package com.mivivel.smart.heatpump.view.activity.settings;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.view.activity.base.BaseVMActivity;
import com.mivivel.smart.heatpump.view.activity.login.ForgetPasswordActivity;
import com.mivivel.smart.heatpump.view.adapter.SimpleLabelAdapter;
import com.mivivel.smart.heatpump.vm.base.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 账号与安全: change password (ForgetPasswordActivity with type "modify_password"), gesture lock
 * set-up and account deletion.
 */
public class AccountSecurityActivity extends BaseVMActivity<BaseViewModel, AccountSecurityActivity.AccountSecurityBinding> {

    /**
     * Positions of the rows built in initView; each must equal that row's index in rows.
     */
    private static final int ROW_MODIFY_PASSWORD = 0;
    private static final int ROW_GESTURE_LOCK = 1;
    private static final int ROW_DELETE_ACCOUNT = 2;

    /**
     * Created with no data; initView supplies the rows through setNewInstance.
     */
    private final SimpleLabelAdapter simpleLabelAdapter = new SimpleLabelAdapter(R.layout.item_simple_label, null);

    @Override
    protected void setActionBar() {
        super.setActionBar();
        centerTitleView.setText("账号与安全");
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(simpleLabelAdapter);
        // Rows in ROW_* order.
        List<HashMap<String, Object>> rows = new ArrayList<>();
        rows.add(row("修改密码"));
        rows.add(row("手势密码"));
        rows.add(row("注销账号"));
        simpleLabelAdapter.setNewInstance(rows);
        simpleLabelAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ROW_MODIFY_PASSWORD == position) {
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                // The shared screen is put into password-change mode through type and is given the
                // logged-in user's phone.
                intent.putExtra("type", "modify_password");
                intent.putExtra("phone", UserCacheBean.UserInfoBean.getInstance().getUserPhone());
                startActivity(intent);
            } else if (ROW_GESTURE_LOCK == position) {
                startActivity(GestureLockSetupActivity.class);
            } else if (ROW_DELETE_ACCOUNT == position) {
                startActivity(LogicDeleteAccountActivity.class);
            }
        });
    }

    /**
     * Every row is built with the same two keys: label and label_value, which is left empty for
     * these rows.
     */
    private static HashMap<String, Object> row(String label) {
        HashMap<String, Object> row = new HashMap<>();
        row.put("label", label);
        row.put("label_value", "");
        return row;
    }

    /**
     * Views of R.layout.activity_account_security: a list under the title bar.
     */
    public static final class AccountSecurityBinding implements ViewBinding {
        /**
         * View returned by getRoot, held as a plain View with no cast.
         */
        private final View rootView;
        public final RecyclerView recyclerView;

        private AccountSecurityBinding(View rootView, RecyclerView recyclerView) {
            this.rootView = rootView;
            this.recyclerView = recyclerView;
        }

        @NonNull
        @Override
        public View getRoot() {
            return rootView;
        }

        @NonNull
        public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
            // Inflated with no parent, so the tree is not attached and the root's layout params
            // from the XML are not applied.
            View root = inflater.inflate(R.layout.activity_account_security, null, false);
            // The list is found under the id rv_account_security, which the layout must define.
            return new AccountSecurityBinding(root, root.findViewById(R.id.rv_account_security));
        }
    }
}
