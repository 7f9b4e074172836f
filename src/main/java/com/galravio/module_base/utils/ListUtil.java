/*
 * Builds a list through chained calls, and separately offers a static deep copy of a list made by
 * serializing it and reading it back.
 */
package com.galravio.module_base.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ListUtil<T> {
    private List<T> list = new ArrayList<>();
    private ListUtil(){

    }

    /**
     * 构造对象实例并实例化变量
     */
    public static ListUtil getInstance(){
        // Returns a new builder on every call, not a shared one, so separate lists never mix.
        return new ListUtil();
    }

    /**
     * 参数配置
     */
    public ListUtil addParam(T param){
        list.add(param);
        return this;
    }
    public ListUtil addParamAll(List<T> list){
        this.list.addAll(list);
        return this;
    }

    /**
     * 创建数据
     */
    public List<T> build(){
        // Returns the internal list itself, not a copy, so calling addParam after build also
        // changes the returned list.
        return list;
    }


    /**
     * 通过序列化先写后读深拷贝列表，元素须实现Serializable，失败时返回null。
     */
    public static <T> List<T> depCopy(List<T> srcList) {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(srcList);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            // The list is rebuilt from fresh bytes, so its elements are new objects not shared
            // with srcList. A non-serializable element raises an IOException inside this try.
            return (List<T>) in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
