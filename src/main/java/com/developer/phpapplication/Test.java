/*
 * Holds one row's integer id and two strings, vopres and key, with a getter and setter for each.
 * TestActivity gets one by id from DatabaseAdapter and shows getVopres in its testvopros view.
 */
package com.developer.phpapplication;

public class Test{
    int id;
    String vopres;
    String key;

    public Test(int id, String vopres, String key){
        this.id = id;
        this.vopres = vopres;
        this.key = key;

    }
    // геттеры
    public int getId(){
        return id;
    }
    public void setId(int id){
        this.id = id;
    }
    public String getVopres(){
        return vopres;
    }
    public void setVopres(String vopres){
        this.vopres = vopres;
    }
    public String getKey(){
        return key;
    }
    public void setKey(String key){
        this.key = key;
    }
}
