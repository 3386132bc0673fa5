/*
 * Builds the app's fixed catalogues: point-of-interest categories and car brands. Every call
 * constructs fresh objects, and no state is shared between calls. getAllPoiData returns every
 * category; the fourth MyPoiType argument equals the group's titleType code listed below.
 * getPoiData returns only the nine 定向 entries. getBrandsData returns brand records, each keyed by
 * an initial letter and one or more spellings separated by ';'. The results are raw Lists holding
 * MyPoiType or Brands objects, so callers cast each element and depend on insertion order.
 */
package com.zt.mobile.travelwisdom.util;

import com.zt.mobile.travelwisdom.entity.Brands;
import com.zt.mobile.travelwisdom.entity.MyPoiType;

import java.util.ArrayList;
import java.util.List;

public class PoiDataUtils {
	/**
	 * Returns 64 categories, and each declared object is added exactly once. The last argument is
	 * a small ordinal within the group, except in the 定向 group. Because the objects are new on
	 * every call, setting rank or credit on a returned entry does not carry over to later calls.
	 */
	public static List getAllPoiData(){
		//titleType:0餐饮，1休闲娱乐，2交通，3银行，4住宿，5购物,6生活，7汽车服务，10定向
		//餐饮
		MyPoiType delic=new MyPoiType(0, "美食", "餐饮", 0, 0);
		MyPoiType mthk=new MyPoiType(0, "小吃快餐", "餐饮", 0, 1);
		MyPoiType wester=new MyPoiType(0, "西餐", "餐饮", 0, 2);
		MyPoiType hotp=new MyPoiType(0, "火锅", "餐饮", 0, 3);
		MyPoiType kfc=new MyPoiType(0, "肯德基", "餐饮", 0, 4);
		MyPoiType mcd=new MyPoiType(0, "麦当劳", "餐饮", 0, 5);
		MyPoiType pizza=new MyPoiType(0, "必胜客", "餐饮", 0, 6);

		//休闲娱乐
		MyPoiType cinema=new MyPoiType(0, "电影院", "休闲娱乐", 1, 0);
		MyPoiType ktv=new MyPoiType(0, "KTV", "休闲娱乐", 1, 1);
		MyPoiType icafe=new MyPoiType(0, "网吧", "休闲娱乐", 1, 2);
		MyPoiType bara=new MyPoiType(0, "酒吧", "休闲娱乐", 1, 3);
		MyPoiType coffe=new MyPoiType(0, "咖啡厅", "休闲娱乐", 1, 4);
		MyPoiType pool=new MyPoiType(0, "游泳馆", "休闲娱乐", 1, 5);
		MyPoiType gym=new MyPoiType(0, "健身房", "休闲娱乐", 1, 6);
		MyPoiType wash=new MyPoiType(0, "洗浴", "休闲娱乐", 1, 7);
		MyPoiType foot=new MyPoiType(0, "足疗", "休闲娱乐", 1, 8);
		MyPoiType park=new MyPoiType(0, "公园", "休闲娱乐", 1, 9);
		MyPoiType sight=new MyPoiType(0, "景点", "休闲娱乐", 1, 10);

		//交通
		MyPoiType bus=new MyPoiType(1, "公交站", "交通", 2, 1);
		// Within 交通 the last argument runs 1, 3, 4, 6, 7 rather than starting at 0, so it is not a
		// dense index into the group.
		MyPoiType train=new MyPoiType(0, "火车站", "交通", 2, 3);
		MyPoiType trainticket=new MyPoiType(0, "火车票代售点", "交通", 2, 4);
		MyPoiType air=new MyPoiType(0, "飞机场", "交通", 2, 6);
		MyPoiType oil=new MyPoiType(0, "加油站", "交通", 2, 7);

		//银行
		MyPoiType bank=new MyPoiType(0, "银行", "银行", 3, 0);
		MyPoiType atm=new MyPoiType(0, "ATM", "银行", 3, 1);
		MyPoiType raccbank=new MyPoiType(0, "招商银行", "银行", 3, 2);
		MyPoiType iccbank=new MyPoiType(0, "工商银行", "银行", 3, 3);
		MyPoiType boccbank=new MyPoiType(0, "中国银行", "银行", 3, 4);
		MyPoiType ccbbank=new MyPoiType(0, "建设银行", "银行", 3, 5);
		MyPoiType abcbank=new MyPoiType(0, "农业银行", "银行", 3, 6);
		MyPoiType bocombank=new MyPoiType(0, "交通银行", "银行", 3, 7);
		MyPoiType postbank=new MyPoiType(0, "邮政储蓄", "银行", 3, 8);

		//住宿
		MyPoiType hotel=new MyPoiType(0, "酒店", "住宿", 4, 0);
		MyPoiType fasthotel=new MyPoiType(0, "快捷酒店", "住宿", 4, 1);
		MyPoiType pension=new MyPoiType(0, "旅馆招待所", "住宿", 4, 2);
		MyPoiType starhotel3=new MyPoiType(0, "三星级", "住宿", 4, 3);
		MyPoiType starhotel4=new MyPoiType(0, "四星级", "住宿", 4, 4);
		MyPoiType starhotel5=new MyPoiType(0, "五星级", "住宿", 4, 5);

		//生活
		MyPoiType hospital=new MyPoiType(0, "医院", "生活", 6, 0);
		MyPoiType medicalif=new MyPoiType(0, "诊所", "生活", 6, 1);
		MyPoiType posta=new MyPoiType(0, "邮局", "生活", 6, 2);
		MyPoiType school=new MyPoiType(0, "学校", "生活", 6, 3);
		MyPoiType movebu=new MyPoiType(0, "移动营业厅", "生活", 6, 4);
		MyPoiType unicombu=new MyPoiType(0, "联通营业厅", "生活", 6, 5);
		MyPoiType televition=new MyPoiType(0, "电信营业厅", "生活", 6, 6);
		MyPoiType toilet=new MyPoiType(0, "公共厕所", "生活", 6, 7);

		//购物
		MyPoiType shopser=new MyPoiType(0, "超市", "购物", 5, 0);
		MyPoiType market=new MyPoiType(0, "商场", "购物", 5, 1);
		MyPoiType vege=new MyPoiType(0, "菜市场", "购物", 5, 2);
		MyPoiType bliss=new MyPoiType(0, "便利店", "购物", 5, 3);
		MyPoiType medicalmh=new MyPoiType(0, "药店", "购物", 5, 4);
		MyPoiType book=new MyPoiType(0, "书店", "购物", 5, 5);

		//汽车服务
		MyPoiType gas=new MyPoiType(0, "加油站", "汽车服务", 7, 0);
		// As in 交通, the last argument here (0, 2, 5) is not contiguous.
		MyPoiType carw=new MyPoiType(0, "洗车场", "汽车服务", 7, 2);
		MyPoiType carse=new MyPoiType(0, "汽车服务", "汽车服务", 7, 5);

		//定向，最后一个参数为图标资源id
		MyPoiType kyz=new MyPoiType(5, "客运站", "定向", 10, 2130837669);
		MyPoiType fwq=new MyPoiType(7, "服务区", "定向", 10, 2130837666);
		MyPoiType tcg=new MyPoiType(11, "停车场", "定向", 10, 2130837671);
		MyPoiType xlc=new MyPoiType(8, "修理厂", "定向", 10, 2130837672);
		MyPoiType fsshop=new MyPoiType(10, "4S店", "定向", 10, 2130837664);
		MyPoiType aj=new MyPoiType(12, "安检站", "定向", 10, 2130837665);
		MyPoiType zj=new MyPoiType(9, "综检站", "定向", 10, 2130837667);
		MyPoiType jx=new MyPoiType(6, "驾校", "定向", 10, 2130837668);
		MyPoiType car=new MyPoiType(13, "汽车租赁", "定向", 10, 2130837670);
			
		// Only the 驾校, 客运站, 修理厂 and 综检站 entries get these strings. Each string is a run of
		// label,number pairs, and every pair ends with a semicolon. For example, "一类,1;二类,2;"
		// holds two pairs: 一类 with 1 and 二类 with 2.
		jx.rank = "一等,1;二等,2;三等,3;";
		jx.credit = "AAA级,1;AA级,2;A级,3;";
		kyz.rank = "一级,1;二级,2;三级,3;";
		xlc.rank = "一类,1;二类,2;";
		xlc.credit = "AAA级,1;AA级,2;A级,3;";
		zj.credit = "AAA,1;AA,2;A,3;";

		// Callers see this insertion order. It mostly follows the declarations group by group, but
		// not strictly, as noted on the lines below.
		List listTitles=new ArrayList();
		listTitles.add(delic);
		listTitles.add(mthk);
		listTitles.add(wester);
		listTitles.add(hotp);
		listTitles.add(kfc);
		listTitles.add(mcd);
		listTitles.add(pizza);
		listTitles.add(cinema);
		listTitles.add(ktv);
		listTitles.add(icafe);
		listTitles.add(bara);
		listTitles.add(coffe);
		listTitles.add(pool);
		listTitles.add(gym);
		listTitles.add(wash);
		listTitles.add(foot);
		listTitles.add(park);
		listTitles.add(sight);
		// bus is the only entry outside 定向 whose first argument is 1; every other non-定向 entry
		// passes 0.
		listTitles.add(bus);
		// trainticket is added before train, which reverses both their declaration order and their
		// last-argument values (4 before 3).
		listTitles.add(trainticket);
		listTitles.add(train);
		listTitles.add(air);
		listTitles.add(oil);
		listTitles.add(bank);
		listTitles.add(atm);
		listTitles.add(raccbank);
		listTitles.add(iccbank);
		listTitles.add(boccbank);
		listTitles.add(ccbbank);
		listTitles.add(abcbank);
		listTitles.add(bocombank);
		listTitles.add(postbank);
		listTitles.add(hotel);
		listTitles.add(fasthotel);
		listTitles.add(pension);
		listTitles.add(starhotel3);
		listTitles.add(starhotel4);
		listTitles.add(starhotel5);
		// The 生活 group (code 6) is added before 购物 (code 5), so the list is not ordered by
		// category code.
		listTitles.add(hospital);
		listTitles.add(medicalif);
		listTitles.add(posta);
		listTitles.add(school);
		listTitles.add(movebu);
		listTitles.add(unicombu);
		listTitles.add(televition);
		listTitles.add(toilet);
		listTitles.add(shopser);
		listTitles.add(market);
		listTitles.add(vege);
		listTitles.add(bliss);
		listTitles.add(medicalmh);
		listTitles.add(book);
		// gas has the same name, 加油站, as oil in 交通 but a different group code (7 versus 2), so a
		// lookup by name alone finds two entries.
		listTitles.add(gas);
		listTitles.add(carw);
		listTitles.add(carse);
		// The nine 定向 entries have distinct first arguments covering 5 through 13, and they match
		// what getPoiData builds.
		listTitles.add(kyz);
		listTitles.add(fwq);
		listTitles.add(tcg);
		listTitles.add(xlc);
		listTitles.add(fsshop);
		listTitles.add(aj);
		listTitles.add(zj);
		listTitles.add(jx);
		listTitles.add(car);
		return listTitles;
	}
	
	/**
	 * Returns 31 Brands in declaration order. That order is not alphabetical by the first argument
	 * (it starts B, B, A), so grouping by letter needs a separate sort or bucketing step.
	 */
	public static List getBrandsData(){
		List list=new ArrayList();
	
		// The first argument is the uppercase first letter of the first spelling in the second
		// argument; for example, "benchi;benz" gives B. The second argument lists alternative
		// spellings separated by ';', and the third is the display name. Every entry below keeps
		// this letter rule.
		Brands car1=new Brands("B", "benchi;benz", "奔驰");
		Brands car2=new Brands("B", "baoma;bmw", "宝马");
		Brands car3=new Brands("A", "aodi", "奥迪");
		Brands car4=new Brands("L", "luhu;landrover", "路虎");
		Brands car5=new Brands("W", "woerwo;volvo", "沃尔沃");
		Brands car6=new Brands("D", "dazhong;vm", "大众");
		Brands car7=new Brands("B", "baozhi;peugeot", "标致");
		Brands car8=new Brands("X", "xuetielong;citroen", "雪铁龙");
		Brands car9=new Brands("K", "kaidilake;cadillac", "凯迪拉克");
		Brands car10=new Brands("B", "bieke;buick", "别克");
		Brands car11=new Brands("F", "fute;ford", "福特");
		// The display name here is Latin text, but the letter J still comes from the first
		// spelling, jipu.
		Brands car12=new Brands("J", "jipu;jeep", "Jeep");
		Brands car13=new Brands("X", "xuefulan;chevrolet", "雪佛兰");
		Brands car14=new Brands("F", "fengtian;toyota", "丰田");
		Brands car15=new Brands("B", "bentian;honda", "本田");
		Brands car16=new Brands("R", "richan;nissan", "日产");
		Brands car17=new Brands("S", "sanling;mitsubishi", "三菱");
		Brands car18=new Brands("M", "mazida;mazda", "马自达");
		Brands car19=new Brands("L", "lingmu;suzuki", "铃木");
		Brands car20=new Brands("S", "sibalu;subaru", "斯巴鲁");
		Brands car21=new Brands("X", "xiandai;hyundai", "现代");
		Brands car22=new Brands("Q", "qiya;kia", "起亚");
		Brands car23=new Brands("C", "changcheng;gwm", "长城");
		// This entry, like 华晨 and 东风, has a single spelling with no ';'.
		Brands car24=new Brands("C", "changan", "长安");
		Brands car25=new Brands("R", "rongwei;roewe", "荣威");
		Brands car26=new Brands("Q", "qirui;chery", "奇瑞");
		Brands car27=new Brands("J", "jianghuai;jac", "江淮");
		Brands car28=new Brands("B", "biyadi;byd", "比亚迪");
		Brands car29=new Brands("H", "huachen", "华晨");
		Brands car30=new Brands("D", "dongfeng", "东风");
		Brands car31=new Brands("J", "jili;geely", "吉利");
		list.add(car1);
		list.add(car2);
		list.add(car3);
		list.add(car4);
		list.add(car5);
		list.add(car6);
		list.add(car7);
		list.add(car8);
		list.add(car9);
		list.add(car10);
		list.add(car11);
		list.add(car12);
		list.add(car13);
		list.add(car14);
		list.add(car15);
		list.add(car16);
		list.add(car17);
		list.add(car18);
		list.add(car19);
		list.add(car20);
		list.add(car21);
		list.add(car22);
		list.add(car23);
		list.add(car24);
		list.add(car25);
		list.add(car26);
		list.add(car27);
		list.add(car28);
		list.add(car29);		
		list.add(car30);
		list.add(car31);		
		return list;
	}
	/**
	 * Rebuilds the nine 定向 entries as separate objects, with the same constructor arguments as
	 * getAllPoiData. rank and credit are not assigned here, unlike in getAllPoiData.
	 */
	public static List getPoiData(){
		//定向，最后一个参数为图标资源id
		MyPoiType kyzd=new MyPoiType(5, "客运站", "定向", 10, 2130837669);
		MyPoiType fwqd=new MyPoiType(7, "服务区", "定向", 10, 2130837666);
		MyPoiType tcgd=new MyPoiType(11, "停车场", "定向", 10, 2130837671);
		MyPoiType xlcd=new MyPoiType(8, "修理厂", "定向", 10, 2130837672);
		MyPoiType fsshopd=new MyPoiType(10, "4S店", "定向", 10, 2130837664);
		MyPoiType ajd=new MyPoiType(12, "安检站", "定向", 10, 2130837665);
		MyPoiType zjd=new MyPoiType(9, "综检站", "定向", 10, 2130837667);
		MyPoiType jxd=new MyPoiType(6, "驾校", "定向", 10, 2130837668);
		MyPoiType card=new MyPoiType(13, "汽车租赁", "定向", 10, 2130837670);
		// The order matches the 定向 tail of getAllPoiData.
		List listTitles=new ArrayList();
		listTitles.add(kyzd);
		listTitles.add(fwqd);
		listTitles.add(tcgd);
		listTitles.add(xlcd);
		listTitles.add(fsshopd);
		listTitles.add(ajd);
		listTitles.add(zjd);
		listTitles.add(jxd);
		listTitles.add(card);
		return listTitles;
	}
}
