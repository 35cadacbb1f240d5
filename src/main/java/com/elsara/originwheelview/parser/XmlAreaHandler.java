package com.elsara.originwheelview.parser;

import com.elsara.originwheelview.model.CityModel;
import com.elsara.originwheelview.model.DistrictModel;
import com.elsara.originwheelview.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析XML的Handler:
 * 用来解析XML地址，利用DefaultHandler的回调方法
 * void startDocument()
 * 接收文档的开头的通知
 * void startElement(String uri, String localName, String name, Attributes attributes)
 * 接收元素开始的通知uri - 元素的命名空间，localName - 本地名称(不带前缀)
 * name - 带前缀的名称，attributes - 元素的属性
 * void endElement(java.lang.String uri, java.lang.String localName, java.lang.String name)
 * 接收元素的结尾的通知
 * void characters(char[] ch, int start, int length)
 * 接收字符数据的通知。length - 从字符数组中读取的字符的数目。
 **/
public class XmlAreaHandler extends DefaultHandler {


    /*
     * 存储所有的解析对象
     */
    private List<ProvinceModel> provinces = new ArrayList<>();

    /**
     * These fields hold the element that is open now. endElement stores the object itself, so
     * startElement must create a new one for every element, or entries would share one instance.
     */
    ProvinceModel currentProvince = new ProvinceModel();
    CityModel currentCity = new CityModel();
    DistrictModel currentDistrict = new DistrictModel();


    /**
     * Character data is ignored, and all values come from attributes.
     */
    @Override
    public void characters(char[] ch, int start, int length) {
    }

    /*
     * 接收元素的结尾的通知
     */
    @Override
    public void endElement(String uri, String localName, String name) {

        // Children are attached on their end tag, to whichever parent is open at that moment. This
        // relies on districts nesting inside cities and cities inside provinces. Matching uses the
        // exact qualified name.
        if (name.equals("district")) {

            currentCity.getDistrictList().add(currentDistrict);// 将区县加入市中

        } else if (name.equals("city")) {

            currentProvince.getCityList().add(currentCity);// 将市加入省中

        } else if (name.equals("province")) {

            provinces.add(currentProvince);// 将该省添加到省列表里
        }
    }

    /*
     * 返回所有的解析对象
     */
    public List<ProvinceModel> getProvinces() {
        // Returns the live list, which is complete only after parsing has finished.
        return provinces;
    }

    /*
     * 接收文档的开头的通知
     */
    @Override
    public void startDocument() {
    }

    /*
     * 接收元素开始的通知uri - 元素的命名空间，localName - 本地名称(不带前缀)
     * name - 带前缀的名称，attributes - 元素的属性
     */
    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) {

        if (name.equals("province")) { // 判断解析的标签是否为：province

            currentProvince = new ProvinceModel(); // 新建一个省对象
            // The name is taken from the first attribute by position, not by attribute name. No
            // area id is read, so ids stay 0.
            currentProvince.setName(attributes.getValue(0)); // 为该省设置名称（该元素的第一个属性的值）
            currentProvince.setCityList(new ArrayList<CityModel>()); // 创建该省所有的市列表（默认一个空的列表）

        } else if (name.equals("city")) { // 判断解析的标签是否为：city

            currentCity = new CityModel(); // 新建一个市对象
            currentCity.setName(attributes.getValue(0)); // 为该市设置名称
            currentCity.setDistrictList(new ArrayList<DistrictModel>()); // 创建该市所有的区列表（默认一个空的列表）

        } else if (name.equals("district")) { // 判断解析的标签是否为：district

            currentDistrict = new DistrictModel(); // 新建一个区县对象
            currentDistrict.setName(attributes.getValue(0)); // 为该区县设置名称

        }
    }

}
