/*
 * Loads a category tree with brands from a web endpoint and shows it as an expandable list in
 * which categories are groups and brands are children. A background thread makes the request and
 * posts one Message to a Handler on the main thread. The Handler either shows a toast or parses
 * the JSON into the parallel categories and brands lists and then sets a new ExpandInfoAdapter
 * over them. Tapping a brand puts that brand's id and its category's id into a FILTER, sends it as
 * a JSON string extra named "filter" and starts the product list screen. The host must be a
 * Main1Activity.
 */
package com.braneza.ehgo.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ehgo.shop.R;
import com.braneza.ehgo.activity.B1_ProductListActivity;
import com.braneza.ehgo.protocol.FILTER;

import enercube.c.app.https.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  RightFragment extends Fragment implements ExpandableListView.OnChildClickListener{
	private View view;
	Message msg;
	String result;
	ExpandableListView expandableListView;
	/**
	 * categories and brands are parallel lists. brands.get(i) holds the brands of category
	 * categories.get(i), so items must always be added to both together.
	 */
	List<Entry> categories = new ArrayList<Entry>();
	List<List<Entry>> brands = new ArrayList<List<Entry>>();
	public Main1Activity activity;
	Entry brand;
	Entry category;
	List<Entry> categoryBrands;
	private SharedPreferences shared;
	/**
	 * Created on the main thread, so handleMessage runs there. arg1 17 means no usable response, 18
	 * carries the parsed JSONObject in obj, and 19 reports empty data.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.arg1 == 17) {
				Toast.makeText(activity.getApplicationContext(),
						"网络连接错误", Toast.LENGTH_SHORT).show();
			} else if (msg.arg1 == 18) {
				JSONObject jobj = (JSONObject) msg.obj;
				// parse appends to the shared lists, and the adapter created next reads those same
				// lists by index.
				parse(jobj);
				final ExpandInfoAdapter adapter = new ExpandInfoAdapter();
				expandableListView.setAdapter(adapter);
			}else if (msg.arg1 == 19) {
				Toast.makeText(activity.getApplicationContext(),
						"获取数据为空", Toast.LENGTH_SHORT).show();
			}
		};
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.right, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		view = getView();
		activity = (Main1Activity) getActivity();
		
		expandableListView = (ExpandableListView) view.findViewById(R.id.fucklistview);
		// Passing null removes the default expand and collapse arrow from the group rows.
		expandableListView.setGroupIndicator(null);
		expandableListView.setOnChildClickListener(this);
		expandableListView.setVerticalScrollBarEnabled(false);
		
		// Android forbids network calls on the main thread, so the request runs here and only the
		// Handler touches views.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String result = HttpUtils
						.GetByHttpURLConnection("http://api.shop.example/app/index.php?url=category_brands");
				try {
					msg = new Message();
					// A null result means the request failed, and data with no category is empty.
					// Malformed JSON, or no data array, is reported as a failed request too.
					if (result != null) {
						JSONObject jobj = new JSONObject(result);
						// For example, {"data":[]} gives 19 and a data array with one category
						// gives 18. A response with no data key throws and falls through to 17.
						msg.arg1 = jobj.getJSONArray("data").length() > 0 ? 18 : 19;
						msg.obj = jobj;
						handler.sendMessage(msg);
					} else {
						msg.arg1 = 17;
						handler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					msg.arg1 = 17;
					handler.sendMessage(msg);
				}
			}
		}).start();
		
		super.onActivityCreated(savedInstanceState);
	}
	/**
	 * Each data element supplies an id and a name, plus a brands array of brand_id and brand_name
	 * pairs. A category and its brand list are appended together only after all of its brands have
	 * parsed, so the two lists keep the same length. For example,
	 * [{"id":"1","name":"A","brands":[{"brand_id":"7","brand_name":"X"}]}] gives categories [A]
	 * and brands [[X]]. A JSONException stops the loop but keeps the categories that were parsed
	 * before it.
	 */
	protected void parse(JSONObject jobj) {
		try {
			JSONArray array = jobj.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				categoryBrands = new ArrayList<Entry>();
				category = new Entry();
				JSONObject obj = array.getJSONObject(i);
				JSONArray jarr = obj.getJSONArray("brands");
				category.setId(obj.getString("id"));
				category.setName(obj.getString("name"));
				for (int j = 0; j < jarr.length(); j++) {
					brand = new Entry();
					JSONObject obj1 = jarr.getJSONObject(j);
					brand.setId(obj1.getString("brand_id"));
					brand.setName(obj1.getString("brand_name"));
					categoryBrands.add(brand);
				}
				categories.add(category);
				brands.add(categoryBrands);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public class ExpandInfoAdapter extends BaseExpandableListAdapter {
		LinearLayout mGroupLayout;

		@Override
		public boolean hasStableIds() {
			return false;
		}
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// The group index selects the category's brand list, and the child index selects the
			// brand within that list.
			return brands.get(groupPosition).get(childPosition);
		}
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions, which matches hasStableIds returning false.
			return childPosition;
		}
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			
			// A recycled row is reused, and only its text is replaced.
			if (convertView == null) {
					convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(
							R.layout.child_item, null);
			}

			TextView txt_child = (TextView) convertView
					.findViewById(R.id.id_child_txt);
			// The text must be set on every call, because a recycled row still shows the text of
			// its earlier brand.
			txt_child.setText(brands.get(groupPosition).get(childPosition).getName());
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return brands.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return categories.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return categories.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(
						R.layout.group_item, null);
			}

			TextView txt_group = (TextView) convertView
					.findViewById(R.id.id_group_txt);
			txt_group.setText(categories.get(groupPosition).getName());
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return false;
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The category and the brand come from the same indices in the parallel lists, so the
		// filter pairs a brand with its own category.
		Intent intent = new Intent(activity, B1_ProductListActivity.class);
		FILTER f = new FILTER();
		f.brand_id = brands.get(groupPosition).get(childPosition).getId();
		f.category_id = categories.get(groupPosition).getId();
		// If serialising fails, the exception is only logged and the screen still opens without a
		// filter extra.
		try {
			intent.putExtra("filter", f.toJson().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		startActivity(intent);
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		return false;
	}
}
