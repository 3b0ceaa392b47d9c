/*
 * Dialog that asks for a name for the selected empty user slot and saves it. The enter button
 * inserts an Item_user under the user number held in the shared application object. It then calls
 * UserActivity.RefleshList so the list shows the new name, and closes.
 */
package sylelio.kentec.bpmanager;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import sylelio.kentec.bpmanager.database.ItemDAO_user;
import sylelio.kentec.bpmanager.database.Item_user;

public class UserSetting extends DialogFragment {
    BPGlobalVariables BPData;
    private Button mButtonEnter;
    private EditText mUserName;
    private Item_user item_user;
    private ItemDAO_user itemDAO_user;
    String userName;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.user_setting, null);

        mButtonEnter = view.findViewById(R.id.button_user);
        mUserName = view.findViewById(R.id.UserEdit);

        // Chain together various setter methods to set the dialog characteristics
        AlertDialog dialog = builder.setView(view).create();

        BPData = (BPGlobalVariables)getActivity().getApplicationContext();
        itemDAO_user = new ItemDAO_user(getActivity().getApplicationContext());

        mButtonEnter.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                userName = mUserName.getText().toString();

                // An empty name is ignored and the dialog stays open.
                if(userName.length()>0)
                {
                    // The user number comes from the shared object, which UserActivity sets before
                    // showing this dialog.
                    item_user = new Item_user(0,BPData.USER_ID,userName);
                    // After the insert, the host is cast to UserActivity, so this dialog only
                    // works when shown from that screen.
                    itemDAO_user.insert(item_user);
                    ((UserActivity)getActivity()).RefleshList();
                    dismiss();
                }
            }
        });

        return dialog;
    }
}
