package com.calvolor.cvs.bean;

/*
*{"sessionKey":"string",
"attributeList":[{"attributeName":"string","columnName":"string","valueList":["string"]}],
"recommendList":[{"attributeList":[{"attributeName":"string","columnName":"string","value":"string"}],"price":"string","proest":
[{"attributeName":"string","columnName":"string","value":"string"}],
"productImg":"string","productName":"string","productType":"string","status":0}],
"recordList":[{"attributeList":[{"attributeName":"string","columnName":"string","value":"string"}],"price":"string","proest":[{"attributeName":"string","columnName":"string","value":"string"}],"productImg":"string","productName":"string","productType":"string","saleCount":0,"status":0}]}*/
public class ProductSearchResultBean2 {
}
