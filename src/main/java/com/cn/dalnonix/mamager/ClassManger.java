/*
 * Keeps the current classes in one lazily created shared instance and builds id-keyed lookups from
 * them.
 */
package com.cn.dalnonix.mamager;

import com.cn.dalnonix.module.myclass.model.Myclass;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 班级数据的单例管理
 */
public class ClassManger {

    private static ClassManger instance;
    //当前所拥有的班级
    private ArrayList<Myclass> data=new ArrayList<>();
    private ClassManger() {
    }


    public static synchronized ClassManger getInstance() {
        if (instance == null) {
            instance = new ClassManger();
        }
        return instance;
    }

    /**
     * Built fresh on each call; when two classes share an id, the later one in the list wins.
     */
    public HashMap<Integer,Myclass> getHashMapClass(){
        HashMap<Integer,Myclass> map = new HashMap<>();
        for(Myclass myclass :data){
            map.put(myclass.getId(),myclass);
        }

        return map;
    }

    public ArrayList<Myclass> getData() {
        return data;
    }

 

    public void setData(ArrayList<Myclass> data) {

        // Returns early when given the held list itself, since clear() would otherwise empty the
        // source before addAll copies it.
        if (data == this.data) return;
        this.data.clear();
        this.data.addAll(data);

    }

}
