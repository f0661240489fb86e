/*
 * Lets the user add a new delivery address or edit an existing one, posts it to the server and
 * returns a result to the caller. A caller starts it through toEditAddrActivity, then initData
 * reads the extras and fillViews copies them into the form. Text handlers keep the trimmed name,
 * phone and detail text in fields. The region picker sets province, city, area and areaId, then
 * loads the street list for that area, and the street dialog fills the street row. On submit,
 * checkAndSave validates in a fixed order, and saveAddress sends an add or an update request,
 * chosen by mode.
 */
package com.talrera.module.dolls.dollsorder;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.leeyee.cwbl.R;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityPickerView;
import com.talrera.bean.District;
import com.talrera.bean.TownEntity;
import com.talrera.bean.db.Address;
import com.talrera.bean.dolls.AddressEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.DialogUtils;
import com.talrera.util.FormatUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.dialog.EasyDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p/>
 * 联系信息
 * 修改地址
 */
public class EditAddrActivity extends BaseActivity {

    @BindView(R.id.a_v)
    TextView tvConsignee;
    @BindView(R.id.k2)
    EditText etConsignee;
    @BindView(R.id.ae3)
    TextView tvPhone;
    @BindView(R.id.k9)
    EditText etPhone;
    @BindView(R.id.jz)
    EditText etAddr;
    @BindView(R.id.a_t)
    TextView tvCommit;

    /**
     * Keys for the intent extras that toEditAddrActivity writes and initData reads back; TYPE
     * carries the mode and ADDRESSBEAN the serialized address bean.
     */
    public static final String PHONE = "phone";
    public static final String TO_NAME = "to_name";
    public static final String ADDR_ID = "addr_id";
    public static final String TYPE = "type";
    public static final String ADDR = "addr";
    public static final String ADDRESSBEAN = "addressbean";
    public static final String IS_SAVE = "isSave";

    /**
     * Values passed in by the caller; fillViews uses each one only when it is non-empty.
     */
    private String originalToName;
    private String originalPhone;
    private String originalAddr;
    /**
     * Current form input, kept trimmed by the text-change handlers; submit validates and sends
     * these fields, not the EditText contents.
     */
    private String consignee;
    private String phone;
    private String detailAddr;
    /**
     * Id of the address being edited; only the update request in mode 1 sends it.
     */
    private String addressId;

    /**
     * Read from the TYPE extra and 0 when that extra is absent; any value other than 0 or 1 makes
     * saveAddress send nothing.
     */
    private int mode;       //0-添加新地址，1-修改老地址
    @BindView(R.id.a1p)
    RelativeLayout rl_select_addr;
    @BindView(R.id.af_)
    TextView tv_select_addr;
    @BindView(R.id.dj)
    Switch bnDefault;
    @BindView(R.id.kz)
    FrameLayout flDefault;
    /**
     * Region names, taken from the address bean in fillViews or from the picker, and sent exactly
     * as held.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Starts as an empty string; initData replaces it with the bean's value, and the picker sets
     * it to the chosen district id or clears it when no district is chosen. loadTownList queries
     * streets by this id.
     */
    private String areaId = "";
    @BindView(R.id.afw)
    TextView tvStreet;
    @BindView(R.id.a6b)
    View streetFrame;

    /**
     * Created on first use and reused while it is not showing.
     */
    private CityPickerView cityPicker;

    /**
     * Street names from the last successful town query; while it is non-empty, a click on the
     * street row reopens the dialog from this list instead of querying again.
     */
    private List<String> townList = new ArrayList<>();
    /**
     * Address passed in for editing; in mode 1 its address id goes back to the caller on success.
     */
    private AddressEntity.DataBean.AddrsBean addrBean;

    /**
     * Builds the request map from the form, the picked region and shared app state, then posts it
     * asynchronously, choosing the add or update call by mode.
     */
    private void saveAddress(String name, String phone, String addr) {
        Address address = new Address();
        switch (mode) {
            case 0:         //新增地址
                // The street is sent only while the street row is visible; otherwise an empty
                // string goes out, so a hidden row drops any street picked earlier.
                String town = "";
                if (streetFrame.getVisibility() == View.VISIBLE) {
                    town = tvStreet.getText().toString();
                }
                Map<String, String> params = new HashMap<>();
                params.put("phone", phone);
                params.put("addr", addr);
                params.put("toName", name);
                params.put("province", province);
                params.put("city", city);
                params.put("area", area);
                params.put("areaId", areaId);
                params.put("town", town);
                // The switch state is sent as the literal string true or false.
                params.put("defaultSelection", bnDefault.isChecked() ? "true" : "false");
                params.put("appname", getString(R.string.hs));
                params.put("downFrom", App.downLoadUrl);
                // The request id is the current time in milliseconds, an underscore, and the
                // string returned by APPUtils.getRandomCharAndNumr(2).
                params.put("requestId", System.currentTimeMillis() + "_" + APPUtils.getRandomCharAndNumr(2));
                params.put("system", "phone");
                // Dereferences App.myAccount and its data, so both must be set before submit.
                params.put("sessionId", App.myAccount.data.sessionId);
                params.put("platform", "Android");
                params.put("version", App.curVersion);
                App.retrofit.create(IEditAddrModel.class)
                        .requestAddUserAddress(params)
                        .enqueue(new Callback<BaseEntity>() {
                            @Override
                            public void onResponse(Call<BaseEntity> call,
                                                   Response<BaseEntity> response) {
                                // Any non-null body counts as success: its message is shown,
                                // areaId goes back under districtId and the screen closes. A null
                                // body leaves the screen open and shows no message.
                                if (response.body() != null) {
                                    ToastUtil.showToast(EditAddrActivity.this,
                                            response.body().msg);
                                    Intent intent = new Intent();
                                    intent.putExtra("districtId", areaId);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            }

                            // When the call fails, only the throwable's message is shown, and the
                            // form stays open for another submit.
                            @Override
                            public void onFailure(Call<BaseEntity> call, Throwable t) {
                                ToastUtil.showToast(EditAddrActivity.this, t.getMessage());
                            }
                        });
                break;
            case 1:         //修改老地址
                // Reuses the town and params variables declared in case 0, which Java allows
                // because the whole switch body is one scope; the map holds the same fields plus
                // addressId.
                town = "";
                if (streetFrame.getVisibility() == View.VISIBLE) {
                    town = tvStreet.getText().toString();
                }

                params = new HashMap<>();
                params.put("addressId", addressId);
                params.put("phone", phone);
                params.put("addr", addr);
                params.put("toName", name);
                params.put("province", province);
                params.put("city", city);
                params.put("area", area);
                params.put("areaId", areaId);
                params.put("town", town);
                params.put("defaultSelection", bnDefault.isChecked() ? "true" : "false");
                params.put("appname", getString(R.string.hs));
                params.put("downFrom", App.downLoadUrl);
                params.put("requestId", System.currentTimeMillis() + "_" + APPUtils.getRandomCharAndNumr(2));
                params.put("system", "phone");
                params.put("sessionId", App.myAccount.data.sessionId);
                params.put("platform", "Android");
                params.put("version", App.curVersion);
                App.retrofit.create(IEditAddrModel.class)
                        .requestUpdateUserAddress(params)
                        .enqueue(new Callback<BaseEntity>() {
                            @Override
                            public void onResponse(Call<BaseEntity> call,
                                                   Response<BaseEntity> response) {
                                // On success the id from addrBean, not the addressId extra, goes
                                // back under the key data.
                                if (response.body() != null) {
                                    ToastUtil.showToast(EditAddrActivity.this,
                                            response.body().msg);
                                    Intent intent = new Intent();
                                    intent.putExtra("data", addrBean.getAddressId());
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseEntity> call, Throwable t) {
                                ToastUtil.showToast(EditAddrActivity.this, t.getMessage());
                            }
                        });

                break;
            default:
                break;
        }

    }

    /**
     * Stops at the first failure and shows its toast. The order is: name present, phone present,
     * phone format, region chosen, detail present, street chosen while the street row shows,
     * detail characters, and then the name rule. Only when every check passes does it call
     * saveAddress.
     */
    private void checkAndSave(String name, String phone, String addr) {
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "请输入收件人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号");
            return;
        }
        if (!FormatUtils.verifyPhoneNumber(phone)) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return;
        }
        // The region counts as unset while its text is empty or still the placeholder 请选择.
        if (TextUtils.isEmpty(tv_select_addr.getText().toString()) || tv_select_addr.getText()
                .toString()
                .equals("请选择")) {
            ToastUtil.showToast(this, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(addr)) {
            ToastUtil.showToast(this, "请输入详细地址");
            return;
        }

        // A street is required only while the row is visible, which happens when the bean had a
        // town or the last town query returned names.
        if (streetFrame.getVisibility() == View.VISIBLE) {
            if ("请选择".equals(tvStreet.getText())) {
                ToastUtil.showToast(this, "请选择所在街道");
                return;
            }
        }

        if (!FormatUtils.isLetterDigitOrChinese(addr)) {
            ToastUtil.show(getString(R.string.m5, "详细地址"));
            return;
        }
        // An empty result from checkReceiveNameCorrect is treated as valid; any other text is
        // shown as the error.
        String errorMsg = FormatUtils.checkReceiveNameCorrect(name);
        if (TextUtils.isEmpty(errorMsg)) {
            saveAddress(name, phone, addr);
        } else {
            ToastUtil.showToast(this, errorMsg);
        }
    }

    /**
     * Shows the existing picker again when it exists and is not showing. On the first call, or
     * while a picker is already showing, it builds and shows a new one.
     */
    private void showCityPicker() {
        if (cityPicker != null && !cityPicker.isShow()) {
            cityPicker.show();
            return;
        }
        CityConfig config = new CityConfig.Builder(this)
                .title("　")                        //标题
                .confirTextColor("#31074E")         //确认按钮文字颜色
                .cancelTextColor("#303030")         //取消按钮颜色
                .textColor("#303030")               //选项文字的颜色
                .visibleItemsCount(5)               //可见选项数
                .provinceCyclic(false)              //省份循环
                .cityCyclic(false)                  //地级市循环
                .districtCyclic(false)              //区、县循环
                .itemPadding(15)                    //滚轮项文字的上下左右间隔
                .build();
        cityPicker = new CityPickerView(config);
        cityPicker.show();      //显示选项

        // The listener writes the chosen names into the activity's fields, so the next submit
        // sends them.
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                EditAddrActivity.this.province = province.getName();
                EditAddrActivity.this.city = city.getName();
                // With a district, area and areaId are set, the region text joins province, city
                // and area, and loadTownList then fetches streets for the new areaId, which may
                // show or hide the street row.
                if (district != null) {
                    EditAddrActivity.this.area = district.getName();
                    EditAddrActivity.this.areaId = district.getId();
                    tv_select_addr.setText(EditAddrActivity.this.province + EditAddrActivity.this.city + EditAddrActivity.this.area);
                    loadTownList();
                } else {
                    // Without a district, area and areaId are cleared, the street row is hidden,
                    // and the region text shows province and city; the detail field is kept.
                    EditAddrActivity.this.area = "";
                    EditAddrActivity.this.areaId = "";
                    streetFrame.setVisibility(View.GONE);
                    tv_select_addr.setText(EditAddrActivity.this.province + EditAddrActivity.this.city);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Starts the screen for a result. type is both the mode that initData reads and the request
     * code, so the caller's result handler sees 0 for add and 1 for edit.
     */
    public static void toEditAddrActivity(Activity context, String addr_id, String to_name,
                                          String phone, String addr, int type, AddressEntity.DataBean.AddrsBean addrsBean) {
        Intent intent = new Intent(context, EditAddrActivity.class);
        intent.putExtra(ADDR_ID, addr_id);
        intent.putExtra(TO_NAME, to_name);
        intent.putExtra(PHONE, phone);
        intent.putExtra(ADDR, addr);
        intent.putExtra(TYPE, type);
        intent.putExtra(ADDRESSBEAN, addrsBean);
        context.startActivityForResult(intent, type);
    }

    // 点击页面根视图
    @OnClick
    public void onViewClicked() {
    }

    /**
     * Copies the caller's values into the form. Name and phone are set only when non-empty, and
     * the cursor is placed after the name.
     */
    private void fillViews() {
        if (!TextUtils.isEmpty(originalToName)) {
            consignee = originalToName;
            etConsignee.setText(consignee);
            etConsignee.setSelection(originalToName.length());
        }
        if (!TextUtils.isEmpty(originalPhone)) {
            phone = originalPhone;
            etPhone.setText(phone);
        }
        if (!TextUtils.isEmpty(originalAddr)) {
            // Once the name, phone and detail text watchers are attached, the setText below
            // replaces this value with the trimmed text that has the region prefix removed.
            detailAddr = originalAddr;
            // Strips the region prefix from the stored full address. It finds the first
            // occurrence of the whole area name and keeps only the text after it. With
            // area "X区" and address "A省B市X区Y路", the field gets "Y路". If the area is absent,
            // the whole address is kept. This needs addrBean with a
            // non-empty area whenever an address is passed.
            String lastArea = addrBean.getArea();
            int areaStart = originalAddr.indexOf(lastArea);
            etAddr.setText(areaStart < 0 ? originalAddr
                    : originalAddr.substring(areaStart + lastArea.length(), originalAddr.length()));
        }
        // Region fields come from the bean only when it has a province; otherwise the fields keep
        // their values and the region text keeps the layout's text.
        if (addrBean != null && !TextUtils.isEmpty(addrBean.getProvince())) {
            province = addrBean.getProvince();
            city = addrBean.getCity();
            area = addrBean.getArea();
            tv_select_addr.setText(addrBean.getProvince()
                    + addrBean.getCity()
                    + addrBean.getArea());
        }

        // The default switch mirrors the bean, and flDefault is hidden when the address is already
        // the default and shown otherwise; without a bean neither view is touched.
        if (addrBean != null) {
            bnDefault.setChecked(addrBean.getDefaultSelection());
            if (addrBean.getDefaultSelection()) {
                flDefault.setVisibility(View.GONE);
            } else {
                flDefault.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.b5;
    }

    /**
     * Reads every extra before fillViews, because fillViews uses them. The street row is shown
     * only when the bean has a town, and areaId then comes from the bean, so a later street query
     * uses the saved area.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        originalToName = intent.getStringExtra(TO_NAME);
        originalPhone = intent.getStringExtra(PHONE);
        originalAddr = intent.getStringExtra(ADDR);
        mode = intent.getIntExtra(TYPE, 0);
        addressId = intent.getStringExtra(ADDR_ID);
        Serializable addrsBean = intent.getSerializableExtra(ADDRESSBEAN);
        addrBean = (AddressEntity.DataBean.AddrsBean) addrsBean;

        fillViews();
        if (addrBean != null) {
            if (!TextUtils.isEmpty(addrBean.getTown())) {
                streetFrame.setVisibility(View.VISIBLE);
                tvStreet.setText(addrBean.getTown());
            }

            areaId = addrBean.getAreaId();
        }
    }

    /**
     * Runs on every change to the name field, not only after editing, and stores the trimmed text;
     * the phone and detail handlers below do the same for their fields.
     */
    @OnTextChanged(value = R.id.k2, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void afterTextChanged_toName(Editable s) {
        consignee = s.toString().trim();
    }

    @OnTextChanged(value = R.id.k9, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void afterTextChanged_phone(Editable s) {
        phone = s.toString().trim();
    }

    @OnTextChanged(value = R.id.jz, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void afterTextChanged_addr(Editable s) {
        detailAddr = s.toString().trim();
    }

    /**
     * Submit validates the stored fields, the region row hides the keyboard before opening the
     * picker, and the street row reuses the cached town list or fetches it when the list is empty.
     */
    @OnClick({R.id.a_t, R.id.a1p, R.id.a6b})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.a_t:              //点击提交
                checkAndSave(consignee, phone, detailAddr);
                break;
            case R.id.a1p:              //点击地址选择
                APPUtils.hideKeyBoard(this);
                showCityPicker();
                break;
            case R.id.a6b:              //点击选择街道框
                if (townList == null || townList.size() == 0) {
                    loadTownList();
                } else {
                    showStreetDialog(townList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for the streets of areaId. A positive code means success: the cache is
     * rebuilt from the region names, an empty result hides the street row, and a non-empty one
     * shows the row, resets it to the placeholder and opens the dialog. Any other code leaves the
     * list and the row as they were.
     */
    private void loadTownList() {
        getApi().reqTownList(areaId)
                .enqueue(new Tcallback<BaseEntity<TownEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<TownEntity> entity, int code) {
                        if (code > 0) {
                            townList.clear();
                            for (District item : entity.data.list) {
                                townList.add(item.getRegionName());
                            }
                            if (townList.size() == 0) {
                                streetFrame.setVisibility(View.GONE);
                            } else {
                                streetFrame.setVisibility(View.VISIBLE);
                                tvStreet.setText("请选择");
                                showStreetDialog(townList);
                            }
                        }
                    }
                });
    }

    /**
     * Item 0 only closes the dialog; any other pick also writes its text into the street row.
     */
    private void showStreetDialog(List<String> list) {
        DialogUtils.showEditJiedao(this, list, new DialogUtils.IDialogSelect1() {
            @Override
            public void onSelected(EasyDialog dialog, int currentItem, String data) {
                if (currentItem == 0) {
                    dialog.dismissDialog();
                } else {
                    dialog.dismissDialog();
                    tvStreet.setText(data);
                }
            }
        });
    }
}
