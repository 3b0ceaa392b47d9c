/*
 * Lists four fixed user slots with a parallel delete column and routes taps by whether a slot
 * holds a stored user. onCreate loads user records 1 to 4 into three parallel arrays that back the
 * two list adapters. Tapping a slot first stores its number in the shared application object. An
 * empty slot then opens the UserSetting dialog, and an existing slot opens BPMActivity. The dialog
 * calls RefleshList after inserting a user, and RefleshList updates the arrays and notifies both
 * adapters.
 */
package sylelio.kentec.bpmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import sylelio.kentec.bpmanager.bpm.BPMActivity;
import sylelio.kentec.bpmanager.database.ItemDAO;
import sylelio.kentec.bpmanager.database.ItemDAO_user;
import sylelio.kentec.bpmanager.database.Item_user;

import java.util.Calendar;

public class UserActivity extends AppCompatActivity {

    BPGlobalVariables BPData;
    private ListView UserList;
    private ListView DeleteList;
    private ArrayAdapter<String> listAdapter;
    private ArrayAdapter<String> DellistAdapter;
    private ItemDAO_user itemDAO_user;
    private ItemDAO itemDAO;
    private Item_user item_user;
    private Calendar Today;
    /**
     * The three arrays are indexed by slot, where slot = user id - 1. The adapters wrap these
     * arrays directly, so changing an element and calling notifyDataSetChanged updates the visible
     * lists.
     */
    private String[] list = { "user(1)", "user(2)", "user(3)", "user(4)" };
    private String[] dellist = {"   ", "   ", "   ", "   "};
    private Boolean[] IsValidUser = {false,false,false,false};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        // for full screen :
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // for title bar :
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        BPData = (BPGlobalVariables)getApplicationContext();

        itemDAO_user = new ItemDAO_user(getApplicationContext());

        UserList = findViewById(R.id.listView_User);
        DeleteList = findViewById(R.id.listView_Delete);
        itemDAO = new ItemDAO(getApplicationContext());

        Today=Calendar.getInstance();

        // Resets each flag before the lookup, so a slot with no stored record keeps its "user(n)"
        // placeholder and blank delete cell.
        for(int i=0 ; i<4; i++)
        {
            IsValidUser[i] = false;
            item_user =itemDAO_user.getByUserid(i + 1);
            if(item_user != null)
            {
                list[i] = item_user.getName();
                dellist[i] =  "Del";
                IsValidUser[i] = true;
            }
        }

        listAdapter = new ArrayAdapter<String>(this,
                R.layout.list_style_1, list);
        UserList.setAdapter(listAdapter);

        DellistAdapter = new ArrayAdapter<String>(this,
                R.layout.list_style_2, dellist);
        DeleteList.setAdapter(DellistAdapter);

        UserList.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // USER_ID must be set before either branch, because both the dialog and
                // BPMActivity read it from the shared object.
                BPData.USER_ID = position+1;
                if(!IsValidUser[position])
                {
                    UserSetting UserSettingDialog = new UserSetting();
                    UserSettingDialog.show(getFragmentManager(), "EditNameDialog");
                }
                else
                {
                    Intent intenttab = new Intent();
                    intenttab.setClass(UserActivity.this, BPMActivity.class);
                    startActivity(intenttab);
                }
            }
        });

        DeleteList.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                BPData.USER_ID = position+1;
                // Taps on blank delete cells do nothing; a deletion removes the user record and
                // puts the slot's placeholder texts back.
                if(IsValidUser[position])
                {
                    itemDAO_user.deleteByUserid(BPData.USER_ID);
                    IsValidUser[BPData.USER_ID-1] = false;
                    list[BPData.USER_ID-1] = "user(" +BPData.USER_ID+")";
                    dellist[BPData.USER_ID-1] = "   ";
                    listAdapter.notifyDataSetChanged();
                    DellistAdapter.notifyDataSetChanged();
                }
            }
        });
    }

        /**
         * Rereads the record for the current USER_ID after the dialog's insert. When the record is
         * found, the slot shows its name and delete cell. For user 4, stored measurements are
         * replaced with sample data generated relative to the Today captured in onCreate. Both
         * adapters are notified even when no record is found.
         */
        public void RefleshList() {
            item_user = itemDAO_user.getByUserid(BPData.USER_ID);
            if(item_user != null)
            {
                list[BPData.USER_ID - 1] = item_user.getName();
                IsValidUser[BPData.USER_ID - 1] = true;
                dellist[BPData.USER_ID - 1] = "Del";
                // user 4 gets freshly generated sample data
                if (BPData.USER_ID == 4) {
                    itemDAO.deleteByUser(BPData.USER_ID);
                    itemDAO.sample(BPData.USER_ID, Today);
                }
            }
            listAdapter.notifyDataSetChanged();
            DellistAdapter.notifyDataSetChanged();
    }
}
