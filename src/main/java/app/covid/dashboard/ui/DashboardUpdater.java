/*
 * Copies the fetched COVID summary held by the fragment into the dashboard: the update time, four
 * count boxes, a province list of at most ten rows and a three-line chart of at most sixty points.
 * Each section reads fragment.covidData afresh and is skipped when its own part is null or empty,
 * but layoutContent is made visible first in every case. The province rows are copied into
 * fragment.provinces, which then backs the RecyclerView adapter. The chart is configured with
 * AnyChart, mostly through JavaScript statements built as text, and is attached to chartView as
 * the last step.
 */
package app.covid.dashboard.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.anychart.APIlib;
import com.anychart.AnyChartView;
import com.anychart.JsObject;
import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.charts.Cartesian;
import com.anychart.core.axes.Linear;
import com.anychart.core.cartesian.series.Line;
import com.anychart.core.ui.LabelsFactory;
import com.anychart.core.ui.MarkersFactory;
import com.anychart.core.ui.Tooltip;
import com.anychart.data.Mapping;
import com.anychart.data.Set;

import app.adapter.CovidProvinceAdapter;
import app.data.model.ItemCovid;
import app.data.model.ItemCovidChart;
import app.data.model.ItemCovidChartData;
import app.data.model.ItemCovidGeneral;
import app.data.model.DieSummary;
import app.common.CornerOutlineProvider;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Ref;

import vn.telvazo.calendar.R;

/**
 * Fills the COVID dashboard from fragment.covidData. Every view is looked up again from
 * fragment.getView(), and the result is cast and used without a null check, so running this after the root
 * view is gone throws.
 */
public final class DashboardUpdater implements Runnable {
	/**
	 * Supplies the root view, covidData and the provinces list that run() reads and fills.
	 */
	public final CovidFragment fragment;
	
	public DashboardUpdater(CovidFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		
		// The content block is shown before any data is checked, so it becomes visible even when
		// covidData is null.
		View rootView = fragment.getView();
		((LinearLayout) (rootView == null ? null : rootView.findViewById(R.id.layoutContent)))
				.setVisibility(View.VISIBLE);
		ItemCovid covidData = fragment.covidData;
		String updateTime = null;
		if (covidData != null) {
			updateTime = covidData.updateTime;
		}
		
		// A null or empty updateTime leaves textTime with whatever visibility the layout already
		// gave it.
		if (updateTime != null && updateTime.length() != 0) {
			rootView = fragment.getView();
			TextView textTime =
					(TextView) (rootView == null ? null : rootView.findViewById(R.id.textTime));
			textTime.setText(fragment.covidData.updateTime);
			rootView = fragment.getView();
			((TextView) (rootView == null ? null : rootView.findViewById(R.id.textTime)))
					.setVisibility(View.VISIBLE);
		}
		
		ItemCovidGeneral general = null;
		covidData = fragment.covidData;
		if (covidData != null) {
			general = covidData.general;
		}
		
		// A null isToday counts as false, so boxes 1 and 4 then show the yesterday figures with
		// the "Hôm qua: " prefix.
		if (general != null) {
			Boolean today = general.isToday;
			boolean isToday = today == null ? false : today;
			rootView = fragment.getView();
			((TextView) (rootView == null ? null : rootView.findViewById(R.id.textBoxSubTitle1)))
					.setText("Tổng: " + general.totalNumber);
			String number = general.todayNumber;
			// Box 1 is filled only when todayNumber is non-empty, even in the case where the text
			// it shows is yesterdayNumber.
			if (number != null && number.length() != 0) {
				String text = isToday ? "Hôm nay: " + general.todayNumber : "Hôm qua: " + general.yesterdayNumber;
				rootView = fragment.getView();
				((TextView) (rootView == null ? null : rootView.findViewById(R.id.textBox1))).setText(text);
			}
			
			// Boxes 2 and 3 always use the "Hôm nay: " prefix; unlike boxes 1 and 4 they do not
			// depend on isToday.
			rootView = fragment.getView();
			((TextView) (rootView == null ? null : rootView.findViewById(R.id.textBoxSubTitle2)))
					.setText("Tổng: " + general.curedNumber);
			number = general.todayCuredNumber;
			if (number != null && number.length() != 0) {
				rootView = fragment.getView();
				((TextView) (rootView == null ? null : rootView.findViewById(R.id.textBox2)))
						.setText("Hôm nay: " + general.todayCuredNumber);
			}
			
			rootView = fragment.getView();
			((TextView) (rootView == null ? null : rootView.findViewById(R.id.textBoxSubTitle3)))
					.setText("Tổng: " + general.treatedNumber);
			number = general.todayTreatedNumber;
			if (number != null && number.length() != 0) {
				rootView = fragment.getView();
				((TextView) (rootView == null ? null : rootView.findViewById(R.id.textBox3)))
						.setText("Hôm nay: " + general.todayTreatedNumber);
			}
			
			rootView = fragment.getView();
			((TextView) (rootView == null ? null : rootView.findViewById(R.id.textBoxSubTitle4)))
					.setText("Tổng: " + general.dieNumber);
			number = general.todayDieNumber;
			if (number != null && number.length() != 0) {
				String text = isToday ? "Hôm nay: " + general.todayDieNumber : "Hôm qua: " + general.yesterdayDieNumber;
				rootView = fragment.getView();
				((TextView) (rootView == null ? null : rootView.findViewById(R.id.textBox4))).setText(text);
			}
		}
		
		covidData = fragment.covidData;
		ArrayList provinceList =
				covidData == null ? null : covidData.provinceList;
		// Both province views are hidden before the list is checked, so a null or empty list
		// leaves them gone.
		rootView = fragment.getView();
		((RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.recyclerViewProvince)))
				.setVisibility(View.GONE);
		rootView = fragment.getView();
		((TextView) (rootView == null ? null : rootView.findViewById(R.id.textViewMoreProvince)))
				.setVisibility(View.GONE);
		
		if (provinceList != null && !provinceList.isEmpty()) {
			Context context = fragment.requireContext();
			rootView = fragment.getView();
			View listView = rootView == null ? null :
			rootView.findViewById(R.id.recyclerViewProvince);
			// The corner radius is dimen_3 converted to whole pixels, and clipping to the outline
			// rounds the list's corners.
			Integer radiusRes = Integer.valueOf(R.dimen.dimen_3);
			Ref.IntRef radius = new Ref.IntRef();
			radius.element = radiusRes == null ? R.dimen.dimen_7 : radiusRes.intValue();
			radius.element = context.getResources().getDimensionPixelSize(radius.element);
			listView.setOutlineProvider(new CornerOutlineProvider(radius.element));
			listView.setClipToOutline(true);
			rootView = fragment.getView();
			((RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.recyclerViewProvince)))
					.setVisibility(View.VISIBLE);
			// With more than ten provinces the "more" text is shown and exactly the first ten are
			// copied; for example, 25 provinces give 10 rows. With ten or fewer, every province is
			// copied.
			if (provinceList.size() > 10) {
				rootView = fragment.getView();
				((TextView) (rootView == null ? null : rootView.findViewById(R.id.textViewMoreProvince)))
						.setVisibility(View.VISIBLE);
				// only the first ten provinces are listed here
				for (int index = 0; index < 10; index++) {
					((ArrayList) fragment.provinces).add(provinceList.get(index));
				}
			} else {
				// fragment.provinces is appended to and not cleared here, so anything it already
				// held stays ahead of the new rows.
				fragment.provinces.addAll(provinceList);
			}
			
			// One span with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, so the
			// rows stack in a single column.
			StaggeredGridLayoutManager layoutManager =
					new StaggeredGridLayoutManager(1, 1);
			// With nested scrolling off, the list takes no part in nested scrolling with its
			// parent.
			rootView = fragment.getView();
			((RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.recyclerViewProvince)))
					.setNestedScrollingEnabled(false);
			rootView = fragment.getView();
			((RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.recyclerViewProvince)))
					.setHasFixedSize(false);
			// The adapter is given fragment.provinces itself, the list filled just above.
			Context adapterContext = fragment.requireContext();
			ArrayList<DieSummary> provinces = fragment.provinces;
			CovidProvinceAdapter adapter =
					new CovidProvinceAdapter(adapterContext, provinces);
			rootView = fragment.getView();
			((RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.recyclerViewProvince)))
					.setLayoutManager(layoutManager);
			rootView = fragment.getView();
			((RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.recyclerViewProvince)))
					.setAdapter(adapter);
			// The layout animation is scheduled after the adapter is set, so it plays on the next
			// layout of the new rows.
			rootView = fragment.getView();
			((RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.recyclerViewProvince)))
					.scheduleLayoutAnimation();
		}
		
		ItemCovidChart chart = null;
		covidData = fragment.covidData;
		if (covidData != null) {
			chart = covidData.chart;
		}
		
		// The chart needs labels and at least three datasets. Only the first three are plotted,
		// and each of their values lists must hold at least labels.size() entries, or get throws.
		if (chart != null) {
			ArrayList<String> labels = chart.labels;
			if (labels != null) {
				ArrayList<ItemCovidChartData> datasets = chart.datasets;
				if (datasets != null && datasets.size() >= 3) {
					rootView = fragment.getView();
					((RelativeLayout) (rootView == null ? null : rootView.findViewById(R.id.layoutChart)))
							.setVisibility(View.VISIBLE);
					rootView = fragment.getView();
					AnyChartView chartView =
							(AnyChartView) (rootView == null ? null : rootView.findViewById(R.id.chartView));
					rootView = fragment.getView();
					// progressBarChart is handed to the chart view to use as its loading
					// indicator.
					chartView.setProgressBar(rootView == null ? null : rootView.findViewById(R.id.progressBarChart));
					rootView = fragment.getView();
					AnyChartView zoomChartView =
							(AnyChartView) (rootView == null ? null : rootView.findViewById(R.id.chartView));
					// Boolean.TRUE prints as true in every script line built below and is also
					// passed where the API takes a Boolean.
					Boolean enabled = Boolean.TRUE;
					zoomChartView.setZoomEnabled(enabled);
					// The chart is configured by sending JavaScript strings that refer to the
					// chart's variable name, cartesian.jsBase. Locale.US keeps decimals as "10.0" and
					// not "10,0", which would break the script.
					Cartesian cartesian = new Cartesian("anychart.line()");
					APIlib api = APIlib.getInstance();
					Locale locale = Locale.US;
					api.addJSLine(String.format(locale, cartesian.jsBase + ".animation(%s);", enabled));
					APIlib.getInstance().addJSLine(String.format(locale,
							cartesian.jsBase + ".padding(%s, %s, %s, %s);", 10.0, 20.0, 5.0, 20.0));
					JsObject crosshair = cartesian.crosshair();
					APIlib.getInstance().addJSLine(String.format(locale, crosshair.jsBase + ".enabled(%s);", enabled));
					crosshair = cartesian.crosshair();
					APIlib.getInstance().addJSLine(String.format(locale, crosshair.jsBase + ".yLabel(%s);", enabled));
					APIlib.getInstance().addJSLine(String.format(locale,
							crosshair.jsBase + ".yStroke(%s, %s, %s, %s, %s);", null, null,
							JsObject.wrapQuotes(null), JsObject.wrapQuotes(null), JsObject.wrapQuotes(null)));
					String tooltipJs = cartesian.jsBase + ".tooltip()";
					JsObject tooltip = new Tooltip(tooltipJs);
					// The nested format wraps point in double quotes, so positionMode receives a
					// JavaScript string literal.
					APIlib.getInstance().addJSLine(String.format(locale, tooltip.jsBase + ".positionMode(%s);",
							String.format(locale, "\"%s\"", "point")));
					APIlib.getInstance().addJSLine(String.format(locale, cartesian.jsBase + ".title(%s);",
							JsObject.wrapQuotes("Biểu đồ cập nhật tình hình dịch Covid-19 tại Việt Nam")));
					// Index 0 selects the first y axis and, below, the first x axis; wrapping
					// these expressions in Linear and LabelsFactory only gives later statements a
					// name to call settings on.
					String yAxisJs = String.format(locale, cartesian.jsBase + ".yAxis(%s)", Integer.valueOf(0));
					JsObject yAxis = new Linear(yAxisJs);
					APIlib.getInstance().addJSLine(String.format(locale, yAxis.jsBase + ".title(%s);",
							JsObject.wrapQuotes("Số ca nhiễm")));
					String xAxisJs = String.format(locale, cartesian.jsBase + ".xAxis(%s)", Integer.valueOf(0));
					JsObject xAxis = new Linear(xAxisJs);
					String xLabelsJs = xAxis.jsBase + ".labels()";
					JsObject xLabels = new LabelsFactory(xLabelsJs);
					APIlib.getInstance().addJSLine(String.format(locale,
							xLabels.jsBase + ".padding(%s, %s, %s, %s);", 5.0, 5.0, 5.0, 5.0));
					
					ArrayList<DataEntry> entries = new ArrayList<>();
					// at most the last 60 points are charted
					int start;
					// For example, 75 labels give start 15, so indices 15 to 74 are charted, which
					// is 60 points; 40 labels give start 0.
					if (labels.size() > 60) {
						start = labels.size() - 60;
					} else {
						start = 0;
					}
					
					int size = labels.size();
					// Labels without a trailing slash and four digits are kept unchanged; one
					// shaped dd/mm/yyyy, such as 05/06/1234, becomes 05/06.
					for (int i = start; i < size; i++) {
						// the year is dropped from the date label
						String label = labels.get(i).replaceFirst("/\\d{4}$", "");
						// Values are read at the label's own index, so each point pairs a label
						// with the same position in all three datasets.
						Number first = datasets.get(0).values.get(i);
						Number second = datasets.get(1).values.get(i);
						Number third = datasets.get(2).values.get(i);
						entries.add(new CovidFragment.NumberRecord(label, first, second, third));
					}
					
					Set dataSet = new Set("new anychart.data.set()");
					APIlib dataApi = APIlib.getInstance();
					Locale dataLocale = Locale.US;
					String dataFormat = dataSet.jsBase + ".data(%s);";
					// Entries are joined into one JavaScript array literal. With two entries, "[A,
					// B, " is cut by two characters to "[A, B" and then closed with "]".
					StringBuilder builder = new StringBuilder("[");
					for (DataEntry entry : entries) {
						builder.append(entry.generateJs());
						builder.append(", ");
					}
					// Removes the final ", "; with no entries the "[" stays.
					builder.setLength(Math.max(1, builder.length() - 2));
					dataApi.addJSLine(String.format(dataLocale, dataFormat, builder.append("]").toString()));
					// All three mappings read the same rows; each takes x together with value,
					// value2 or value3, one per series.
					Mapping series1Mapping = dataSet.mapAs("{ x: 'x', value: 'value' }");
					Mapping series2Mapping = dataSet.mapAs("{ x: 'x', value: 'value2' }");
					Mapping series3Mapping = dataSet.mapAs("{ x: 'x', value: 'value3' }");
					
					// Series 1 to 3 are named from datasets 0 to 2 in order, so the legend follows
					// the dataset order. Each series gets the same hover marker and right-hand
					// tooltip settings.
					Line series1 = cartesian.line(series1Mapping);
					series1.name(datasets.get(0).label);
					series1.hovered().markers().enabled(enabled);
					MarkersFactory marker = series1.hovered().markers();
					marker.type(6);
					marker.size(4.0);
					Tooltip seriesTooltip = series1.tooltip();
					seriesTooltip.position("right");
					seriesTooltip.anchor(6);
					seriesTooltip.offsetX(5.0);
					seriesTooltip.offsetY(5.0);
					
					Line series2 = cartesian.line(series2Mapping);
					series2.name(datasets.get(1).label);
					series2.hovered().markers().enabled(enabled);
					marker = series2.hovered().markers();
					marker.type(6);
					marker.size(4.0);
					seriesTooltip = series2.tooltip();
					seriesTooltip.position("right");
					seriesTooltip.anchor(6);
					seriesTooltip.offsetX(5.0);
					seriesTooltip.offsetY(5.0);
					
					Line series3 = cartesian.line(series3Mapping);
					series3.name(datasets.get(2).label);
					series3.hovered().markers().enabled(enabled);
					marker = series3.hovered().markers();
					marker.type(6);
					marker.size(4.0);
					seriesTooltip = series3.tooltip();
					seriesTooltip.position("right");
					seriesTooltip.anchor(6);
					seriesTooltip.offsetX(5.0);
					seriesTooltip.offsetY(5.0);
					
					// The legend is switched on, given font size 13 and padded only in the third
					// of its four padding values.
					JsObject legend = cartesian.legend();
					APIlib legendApi = APIlib.getInstance();
					Locale legendLocale = Locale.US;
					legendApi.addJSLine(String.format(legendLocale, legend.jsBase + ".enabled(%s);", enabled));
					legend = cartesian.legend();
					APIlib.getInstance().addJSLine(String.format(legendLocale, legend.jsBase + ".fontSize(%s);", 13.0));
					legend = cartesian.legend();
					APIlib.getInstance().addJSLine(String.format(legendLocale,
							legend.jsBase + ".padding(%s, %s, %s, %s);", 0.0, 0.0, 10.0, 0.0));
					// The chart is attached only after every series and setting above has been
					// issued.
					rootView = fragment.getView();
					((AnyChartView) (rootView == null ? null : rootView.findViewById(R.id.chartView)))
							.setChart(cartesian);
				}
			}
		}
	}
}
