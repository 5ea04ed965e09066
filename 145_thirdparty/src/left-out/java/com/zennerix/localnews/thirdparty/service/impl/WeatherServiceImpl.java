/*
 * Fetches current and multi-day weather for an area code over HTTP, turns it into WeatherDTO and
 * WeatherExtendDTO objects, and caches the results in Redis per area code. Current weather comes
 * from one endpoint with extensions=base and is cached inside getWeatherByJson after parsing; the
 * home variant then swaps the weather text and image through WeatherEnum. Forecasts try the
 * endpoint in windFutureWeatherProperties first, fall back to the first endpoint with
 * extensions=all when that gives no days, and cache any non-empty list. Both forecast parsers
 * share the date, weekday and weather-type helpers.
 */
package com.zennerix.localnews.thirdparty.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennerix.component.httpclient.service.HttpClientService;
import com.zennerix.localnews.common.constant.RedisConfig;
import com.zennerix.localnews.thirdparty.config.FutureWeatherProperties;
import com.zennerix.localnews.thirdparty.config.WeatherProperties;
import com.zennerix.localnews.thirdparty.config.WindFutureWeatherProperties;
import com.zennerix.localnews.thirdparty.constant.WeatherEnum;
import com.zennerix.localnews.thirdparty.dto.WeatherDTO;
import com.zennerix.localnews.thirdparty.dto.WeatherExtendDTO;
import com.zennerix.localnews.thirdparty.service.WeatherService;
import com.zennerix.newidea.component.oss.service.AliyunOSSService;
import com.zennerix.newidea.component.redis.KeyGenerator;
import com.zennerix.newidea.component.redis.RedisStringAdapter;
import com.zennerix.newidea.component.tools.DateUtils;
import com.zennerix.newidea.component.tools.StringUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WeatherServiceImpl implements WeatherService {
    private static final Logger logger = LoggerFactory.getLogger(WeatherServiceImpl.class);

    /**
     * weatherProperties serves both current weather and the forecast fallback, while
     * windFutureWeatherProperties serves the primary forecast request.
     */
    private WeatherProperties weatherProperties;
    private FutureWeatherProperties futureWeatherProperties;
    private HttpClientService httpClientService;
    private RedisStringAdapter redisStringAdapter;
    private AliyunOSSService aliyunOSSService;
    private WindFutureWeatherProperties windFutureWeatherProperties;

    @Autowired
    public WeatherServiceImpl(WeatherProperties weatherProperties, FutureWeatherProperties futureWeatherProperties, HttpClientService httpClientService,
                              RedisStringAdapter redisStringAdapter, AliyunOSSService aliyunOSSService, WindFutureWeatherProperties windFutureWeatherProperties) {
        this.weatherProperties = weatherProperties;
        this.futureWeatherProperties = futureWeatherProperties;
        this.httpClientService = httpClientService;
        this.redisStringAdapter = redisStringAdapter;
        this.aliyunOSSService = aliyunOSSService;
        this.windFutureWeatherProperties = windFutureWeatherProperties;
    }

    @Override
    public WeatherDTO getWeatherByAdcode(String adcode) {
        // A cache hit is returned as stored. On a miss, the parsed HTTP result is cached inside
        // getWeatherByJson, keyed by the adcode found in the response rather than by the argument.
        WeatherDTO weatherDTO = redisStringAdapter.get(getWeatherKey(adcode), WeatherDTO.class);
        if (weatherDTO == null){
            HashMap<String, String> map = addCommonParams(adcode, "base");
            String json = httpClientService.doGet(weatherProperties.getWeatherUrl(), map);
            weatherDTO = getWeatherByJson(json);
        }
        return weatherDTO;
    }

    @Override
    public WeatherDTO getHomeWeatherByAdcode(String adcode) {
        WeatherDTO weatherDTO = getWeatherByAdcode(adcode);
        // This mutates the same DTO returned above, so its text and image become the home values
        // from WeatherEnum, or empty strings when no enum matches.
        setHomeWeather(weatherDTO);
        return weatherDTO;
    }

    @Override
    public List<WeatherExtendDTO> getFutureWeather(String adcode) {
        // The Jackson TypeReference keeps the generic element type, so the cached value is read
        // back as a list of WeatherExtendDTO.
        TypeReference<List<WeatherExtendDTO>> typeReference = new TypeReference<List<WeatherExtendDTO>>() {};
        List<WeatherExtendDTO> weatherExtendDTOS = redisStringAdapter.get(getFutureWeatherKey(adcode), typeReference);
        if (CollectionUtils.isEmpty(weatherExtendDTOS)){
            HashMap<String, String> params = addWindParams(adcode);
            String json = httpClientService.doGet(windFutureWeatherProperties.getWeatherUrl(), params);
            weatherExtendDTOS = parseFutureWeather(json);
            // The fallback request runs when the first endpoint gives a blank body, a status other
            // than ok, or an empty daily_forecast.
            if (CollectionUtils.isEmpty(weatherExtendDTOS)){
                params = addCommonParams(adcode, "all");
                json = httpClientService.doGet(weatherProperties.getWeatherUrl(), params);
                weatherExtendDTOS = parseFutureWeatherByMap(json);
            }
            // Only non-empty lists are cached, for 60 * 60 = 3600 units, so a failed lookup is
            // retried on the next call.
            if (CollectionUtils.isNotEmpty(weatherExtendDTOS)){
                redisStringAdapter.set(getFutureWeatherKey(adcode), weatherExtendDTOS, 60 * 60L);
            }
        }
        // The home conversion runs after the cache write and on every call, including cache hits,
        // and replaces each day's weather text and image.
        if (CollectionUtils.isNotEmpty(weatherExtendDTOS)){
            weatherExtendDTOS.forEach(weatherExtendDTO -> setHomeWeather(weatherExtendDTO));
        }
        return weatherExtendDTOS;
    }

    /**
     * This replaces the text with the enum name and the image with its home image, and blanks both
     * when the lookup returns null. The DTO itself must not be null.
     */
    private void setHomeWeather(WeatherDTO weatherDTO){
        WeatherEnum weatherEnum = WeatherEnum.getWeatherEnum(weatherDTO.getWeather());
        weatherDTO.setWeather(weatherEnum == null ? "" : weatherEnum.getName());
        weatherDTO.setWeatherImg(weatherEnum == null ? "" : weatherEnum.getHomeImg());
    }

    /**
     * These are the query parameters for the current and fallback endpoint: extensions is "base"
     * for current weather and "all" for the forecast.
     */
    private HashMap<String, String> addCommonParams(String adcode, String extensions) {
        HashMap<String, String> map = Maps.newHashMap();
        map.put("key", weatherProperties.getKey());
        map.put("city", adcode);
        map.put("extensions", extensions);
        return map;
    }

    /**
     * The primary forecast endpoint takes the area code as location instead of city, and uses its
     * own key.
     */
    private HashMap<String, String> addWindParams(String adcode) {
        HashMap<String, String> map = Maps.newHashMap();
        map.put("key", windFutureWeatherProperties.getKey());
        map.put("location", adcode);
        return map;
    }

    private WeatherDTO getWeatherByJson(String json){
        WeatherDTO weatherDTO = new WeatherDTO();
        // A blank body or status "0" yields an empty DTO that is not cached, so the next call
        // requests again.
        if (StringUtils.isBlank(json)){
            return weatherDTO;
        }
        JSONObject jsonObject = JSONObject.parseObject(json);
        if ("0".equals(jsonObject.getString("status"))){
            return weatherDTO;
        }
        JSONArray jsonArray = jsonObject.getJSONArray("lives");
        com.alibaba.fastjson.TypeReference<List<WeatherDTO>> typeReference = new com.alibaba.fastjson.TypeReference<List<WeatherDTO>>() {};
        List<WeatherDTO> weatherDTOS = JSON.parseObject(jsonArray.toJSONString(), typeReference);
        // Only the first entry of lives is used. Its text maps through WeatherEnum with the
        // standard image, not the home one, and the temperature gets a degree sign ("25" becomes
        // "25°"). It is cached for 30 * 60 = 1800 units.
        if (CollectionUtils.isNotEmpty(weatherDTOS)){
            weatherDTO = weatherDTOS.get(0);
            WeatherEnum weatherEnum = WeatherEnum.getWeatherEnum(weatherDTO.getWeather());
            weatherDTO.setWeather(weatherEnum == null ? "" : weatherEnum.getName());
            weatherDTO.setWeatherImg(weatherEnum == null ? "" : weatherEnum.getImg());
            weatherDTO.setTemperature(weatherDTO.getTemperature() + "°");
            redisStringAdapter.set(getWeatherKey(weatherDTO.getAdcode()), weatherDTO, 30 * 60L);
        }
        return weatherDTO;
    }

    /**
     *
     * @param jsonArray
     * @return WeatherExtendDTO的多日天气信息
     * 每天的天气信息都用convertWeather转换
     */
    private List<WeatherExtendDTO> convertWeatherExtend(JSONArray jsonArray){
        // The day order follows the array order, and an empty array gives an empty list.
        List<WeatherExtendDTO> weatherExtendDTOS = Lists.newArrayList();
        //每次取出一个jsonObject json_array的size是获取有多少个几段json对象
        //json_object的对象有多少个就是多少天的
        for (int i = 0; i < jsonArray.size(); i++){
            weatherExtendDTOS.add(convertWeather(jsonArray.getJSONObject(i)));
        }
        return weatherExtendDTOS;
    }

    private WeatherExtendDTO convertWeather(JSONObject jsonObject){
        WeatherExtendDTO weatherExtendDTO = new WeatherExtendDTO();

        // Every value is read as a string from one daily_forecast element: tmp_max and tmp_min,
        // hum, wind_sc, wind_dir, and the daytime condition cond_txt_d.
        String maxtmp = jsonObject.getString("tmp_max");
        String mintmp = jsonObject.getString("tmp_min");
        weatherExtendDTO.setMaxTemp(maxtmp);
        weatherExtendDTO.setMinTemp(mintmp);
        String date = jsonObject.getString("date");
        // A yyyy-MM-dd value is reformatted as MM/dd for display.
        weatherExtendDTO.setDate(DateUtils.formatAtWill(DateUtils.parse(date), "MM/dd"));

        Date now = new Date();
        // Today is cut to midnight by formatting and reparsing it as yyyy-MM-dd, so the difference
        // compares calendar days only.
        int diffDay = DateUtils.getDiffDays(DateUtils.parse(date), DateUtils.parse(DateUtils.formatAtWill(now, "yyyy-MM-dd")), true);
        weatherExtendDTO.setWeek(dateToWeek(date));

        // A difference of 0 replaces the weekday label with 今天 and 1 replaces it with 明天. Any
        // other difference keeps the weekday from dateToWeek.
        if (diffDay == 0){
            weatherExtendDTO.setWeek("今天");
        }else if (diffDay == 1){
            weatherExtendDTO.setWeek("明天");
        }
        weatherExtendDTO.setHumidity(jsonObject.getString("hum"));
        weatherExtendDTO.setWindpower(jsonObject.getString("wind_sc"));
        weatherExtendDTO.setWinddirection(jsonObject.getString("wind_dir"));
        weatherExtendDTO.setWeather(jsonObject.getString("cond_txt_d"));

        WeatherEnum weatherEnum = WeatherEnum.getWeatherEnum(weatherExtendDTO.getWeather());
        // An unknown condition leaves weatherImg unset and is only logged. weatherType is still
        // derived from the raw text.
        if (weatherEnum != null){
            weatherExtendDTO.setWeatherImg(weatherEnum.getImg());
        }else {
            logger.info("当天的天气信息为：{}", weatherExtendDTO.getWeather());
        }
        weatherExtendDTO.setWeatherType(convertWeatherType(weatherExtendDTO.getWeather()));
        return weatherExtendDTO;
    }

    private List<WeatherExtendDTO> parseFutureWeather(String json){
        //构造一个空的变天气信息数组
        List<WeatherExtendDTO> weatherExtendDTOS = Lists.newArrayList();

        //判断json数据是否为空
        if (StringUtils.isBlank(json)){
            return weatherExtendDTOS;
        }

        //将json数据转为json对象
        JSONObject jsonObject = JSONObject.parseObject(json);

        //获取json对象中 HeWeather6对应的json数组
        JSONArray resultJsonArray = jsonObject.getJSONArray("HeWeather6");

        //从resultJsonArray中第一个json对象中获取status
        JSONObject result = resultJsonArray.getJSONObject(0);

        // Any status other than "ok" ends with an empty list, which makes getFutureWeather use the
        // fallback endpoint.
        if (!"ok".equals(result.getString("status"))){
            return weatherExtendDTOS;
        }
        //将daily_forecast对应的json数组取出
        //json数组中的每段json都能代表当天的天气
        JSONArray jsonArray = result.getJSONArray("daily_forecast");

        weatherExtendDTOS = convertWeatherExtend(jsonArray);
        return weatherExtendDTOS;
    }

    /**
     * This parses the fallback response. An empty body or status "0" gives an empty list;
     * otherwise each element of casts in the first forecasts entry becomes one day.
     */
    private List<WeatherExtendDTO> parseFutureWeatherByMap(String json){
        List<WeatherExtendDTO> weatherExtendDTOS = Lists.newArrayList();
        if (StringUtils.isEmpty(json)) {
            return weatherExtendDTOS;
        }
        JSONObject jsonObject = JSONObject.parseObject(json);
        if ("0".equals(jsonObject.getString("status"))){
            return weatherExtendDTOS;
        }
        JSONArray resultJsonArray = jsonObject.getJSONArray("forecasts");
        JSONArray jsonArray = resultJsonArray.getJSONObject(0).getJSONArray("casts");
        for (int i = 0; i < jsonArray.size(); i++){
            weatherExtendDTOS.add(convertMapWeather(jsonArray.getJSONObject(i)));
        }
        return weatherExtendDTOS;
    }

    private WeatherExtendDTO convertMapWeather(JSONObject jsonObject){
        WeatherExtendDTO weatherExtendDTO = new WeatherExtendDTO();

        String date = jsonObject.getString("date");
        weatherExtendDTO.setDate(DateUtils.formatAtWill(DateUtils.parse(date), "MM/dd"));

        Date now = new Date();
        int diffDay = DateUtils.getDiffDays(DateUtils.parse(date), DateUtils.parse(DateUtils.formatAtWill(now, "yyyy-MM-dd")), true);
        weatherExtendDTO.setWeek(dateToWeek(date));

        if (diffDay == 0){
            weatherExtendDTO.setWeek("今天");
        }else if (diffDay == 1){
            weatherExtendDTO.setWeek("明天");
        }
        // The daytime values fill weather, wind direction and wind power, while daytemp and
        // nighttemp serve as the day's max and min temperature.
        weatherExtendDTO.setWeather(jsonObject.getString("dayweather"));
        weatherExtendDTO.setMaxTemp(jsonObject.getString("daytemp"));
        weatherExtendDTO.setMinTemp(jsonObject.getString("nighttemp"));
        weatherExtendDTO.setWinddirection(jsonObject.getString("daywind"));
        weatherExtendDTO.setWindpower(jsonObject.getString("daypower"));

        WeatherEnum weatherEnum = WeatherEnum.getWeatherEnum(weatherExtendDTO.getWeather());
        if (weatherEnum != null){
            weatherExtendDTO.setWeatherImg(weatherEnum.getImg());
        }else {
            logger.info("当天的天气信息为：{}", weatherExtendDTO.getWeather());
        }
        weatherExtendDTO.setWeatherType(convertWeatherType(weatherExtendDTO.getWeather()));
        return weatherExtendDTO;
    }

    /**
     * The key is a copy of the RedisConfig template with the area code appended. Reads and writes
     * both go through these helpers, so their keys match.
     */
    private KeyGenerator getWeatherKey(String areaCode){
        return RedisConfig.THIRDPARTY_WEATHER.copy().appendKey(areaCode);
    }

    private KeyGenerator getFutureWeatherKey(String areaCode){
        return RedisConfig.THIRDPARTY_FUTURE_WEATHER.copy().appendKey(areaCode);
    }

    private String dateToWeek(String datetime){
        String[] weekDays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

        Calendar cal = Calendar.getInstance();
        cal.setTime(DateUtils.parse(datetime));
        // 获取所指定日期是一周中的哪一天,1表示周日，2表示周一，7表示周六
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;// 指示一个星期中的某天
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    //1 '多云',2 '晴',3 '阴',4 '雪',5 '雨'
    private Byte convertWeatherType(String weather){
        // The checks run in a fixed order, so the first match wins: 多云转晴 contains 云 and yields 1,
        // and 小雨 yields 5. Text that matches none of them also yields 1.
        Byte[] weatherType = new Byte[]{1,2,3,4,5};
        if (weather.contains("云")){
            return weatherType[0];
        }else if (weather.contains("晴")){
            return weatherType[1];
        }else if (weather.contains("阴")){
            return weatherType[2];
        }else if (weather.contains("雪")){
            return weatherType[3];
        }else if (weather.contains("雨")){
            return weatherType[4];
        }else {
            return (byte)(1);
        }
    }
}
