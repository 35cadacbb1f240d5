/*
 * Converts an OkGo response into a BaseResponse. It reads the type argument a subclass fixes, for
 * example new BaseResponseCallback<BaseResponse<User>>(){}, streams the body through Gson's
 * JsonReader into that type, logs the code and closes the response before returning it cast to T.
 */
package com.lzy.okgo.MyAdd;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import com.lzy.okgo.MyAdd.utils.LogUtils;

public abstract class BaseResponseCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) {
        //获取泛型参数
        Type responseType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        //判断是否有填写类型参数；
        if (!(responseType instanceof ParameterizedType)) {
            throw new IllegalStateException("没有填写泛型参数");
        }
        JsonReader jsonReader = new JsonReader(response.body().charStream());
        //判断第一个泛型是否为BaseResponse
        if (((ParameterizedType) responseType).getRawType() != BaseResponse.class) {
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }
        //code值解析
        BaseResponse baseResponse = JsonParser.fromJson(jsonReader, responseType);
        LogUtils.log("" + baseResponse.getCode());
        // The body has been fully read by now, so the response is closed whichever code arrived.
        if (baseResponse.getCode() == 200) {
            response.close();
        } else if (baseResponse.getCode() == 200) {
            response.close();
            throw new IllegalStateException("");
        } else {
            response.close();
        }
        return (T) baseResponse;
    }


}
