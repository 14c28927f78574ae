/*
 * Declares a long list of public static final int fields and nothing else: there are no methods,
 * no instance fields and no mutable state, so a caller reads a name and gets back a fixed number
 * between 2131165184 and 2131165772. Each field is initialized with a literal, which makes it a
 * compile-time constant. The Java compiler copies such a constant into every class that reads it,
 * so a changed value reaches a caller only after that caller is recompiled, and any field can
 * serve as a switch case label. Declaration order does not follow numeric order, and related names
 * are not a fixed distance apart, so each id must be taken by its own name.
 */
package com.rentevo.drawable;

/** Generated string resource ids. */
public final class StringResources{

    /**
     * These five values run from 2131165391 to 2131165395 in declaration order. The next value,
     * 2131165396, is transport, declared a few fields further down, so the blank-line groups
     * follow topic rather than numeric position.
     */
    public static final int invitation_code_name = 2131165391;
    public static final int invitation_code_info = 2131165392;
    public static final int invitation_code_help = 2131165393;
    public static final int invitation_rules = 2131165394;
    public static final int invitation_see = 2131165395;
    
    /**
     * mail_title is 2131165400 and mail_content is 2131165399, so the later-declared field has the
     * smaller value. Nothing here depends on declaration order, and a caller must use each name
     * rather than assume that one id follows another.
     */
    public static final int delete = 2131165397;
    public static final int to_store_desc = 2131165398;
    public static final int mail_title = 2131165400;
    public static final int mail_content = 2131165399;
    
    public static final int transport = 2131165396;
    
    public static final int friend_requests = 2131165387;
    
    public static final int search = 2131165386;    
    public static final int friends_placeholder = 2131165388;
    public static final int search_by_username = 2131165389;
    
    public static final int invitation = 2131165390;
    
    /**
     * alliance 2131165383 and score 2131165384 precede search 2131165386 numerically. The value
     * between them, 2131165385, is action, which is declared in the name-sorted block near the
     * end.
     */
    public static final int alliance = 2131165383;
    public static final int score = 2131165384;
    
    /**
     * The thirteen fields from account to developers use every value from 2131165401 to
     * 2131165413, but in shuffled order. For example, weibo 2131165401 is declared fourth, and
     * developers 2131165408, declared last, sits between help 2131165407 and evaluate 2131165409.
     */
    public static final int account = 2131165405;
    public static final int invitation_friends_desc = 2131165404;
    public static final int facebook = 2131165402;
    public static final int weibo = 2131165401;
    public static final int please_cope_code = 2131165403;
    public static final int options = 2131165406;
    public static final int help = 2131165407;
    public static final int more_games = 2131165410;
    public static final int evaluate = 2131165409;
    public static final int forum = 2131165411;
    public static final int registration_reminder = 2131165412;
    public static final int version = 2131165413;
    public static final int developers = 2131165408;
    
    /**
     * regis_content 2131165414 and news 2131165415 are followed by world at 2131165418. The two
     * skipped values are ReadLater 2131165416 in the name-sorted block and Dismiss 2131165417,
     * declared just below.
     */
    public static final int regis_content = 2131165414;
    public static final int news = 2131165415;
    public static final int world = 2131165418;
    public static final int chat = 2131165419;
    public static final int need_alliance = 2131165420;
    public static final int copy = 2131165421;
    public static final int report = 2131165422;
    /**
     * user_name_ 2131165424 is declared before mute 2131165423. The trailing underscore is part of
     * the name and must be kept when referring to it, as with from_, to_, subject_ and the other
     * underscore-ended fields.
     */
    public static final int user_name_ = 2131165424;
    public static final int send_chat_again = 2131165430;
    public static final int mute = 2131165423;
    public static final int mute_player = 2131165428;
    public static final int character_limit = 2131165429;
    /**
     * ReportChatViolation 2131165425, ReportDialogue 2131165426 and AdditionalNotes 2131165427,
     * the last declared in the name-sorted block, join mute_player and character_limit to fill
     * 2131165425 through 2131165429 without a gap.
     */
    public static final int ReportDialogue = 2131165426;
    /**
     * RemoveFriend 2131165725 lies far from its neighbours here; numerically it sits between
     * wish_amount 2131165724 and Reconsider 2131165726.
     */
    public static final int RemoveFriend = 2131165725;        
    public static final int ReportChatViolation = 2131165425;
    
    public static final int Dismiss = 2131165417; 
    /**
     * add_friend 2131165753 is likewise outside this group's range and falls between no_news
     * 2131165752 and days 2131165754.
     */
    public static final int add_friend = 2131165753;
    
    /**
     * guide_done 2131165433 is declared before welcome 2131165431. The value between them,
     * 2131165432, is guide_welcome in the name-sorted block.
     */
    public static final int guide_done = 2131165433;
    public static final int welcome = 2131165431;
    
    
    /**
     * This run covers 2131165442 to 2131165449 with 2131165447 missing. That value is ov_speed_up,
     * declared among the territory fields. It is a separate id from speed_up 2131165448, so the
     * two names are not interchangeable.
     */
    public static final int ov_name = 2131165442;        
    public static final int ov_military_btn = 2131165444;
    public static final int ov_resources_btn = 2131165443;
    public static final int ov_events_btn = 2131165445;
    public static final int ov_efficiency_unit = 2131165446;
    public static final int speed_up = 2131165448;
    public static final int use_gem = 2131165449;
    public static final int building_level = 2131165450;
    public static final int upgrade = 2131165451;
    /**
     * cancel 2131165461 and cancel_app 2131165194 are distinct ids despite the shared word.
     */
    public static final int cancel = 2131165461;
    
    /**
     * Farm, Iron_Mine, Lumber_mill and Quarry hold 2131165269, 2131165268, 2131165266 and
     * 2131165267. Together with Castle, Living_quarters, Market, Embassy, Church, Warehouse,
     * Academy, Barracks, Magic_Sanctum, Wall, Rally_Point and Wishing_Well from the name-sorted
     * block, they use every value from 2131165260 to 2131165275 exactly once.
     */
    public static final int Farm = 2131165269;
    public static final int Iron_Mine = 2131165268;
    public static final int Lumber_mill = 2131165266;
    public static final int Quarry = 2131165267;
    /**
     * worker 2131165460 is declared first but is the largest of these four. income 2131165457,
     * dispatch_workers 2131165458 and dispatch 2131165459 precede it, and close 2131165456 just
     * below them is declared in the name-sorted block.
     */
    public static final int worker = 2131165460;
    public static final int income = 2131165457;
    public static final int dispatch_workers = 2131165458;
    public static final int dispatch = 2131165459;
    /**
     * Each _colon field here is one above its plain partner: required 2131165452 and
     * required_colon 2131165453, and time 2131165454 and time_colon 2131165455. The same holds for
     * stone_production, duration, recruit, alliance_name, alliance_annoucement and city_name. It
     * does not hold for player_colon 2131165610 against player 2131165382, or for alliance_colon
     * 2131165611 against alliance 2131165383, so a colon id cannot be computed by adding one.
     */
    public static final int required = 2131165452;
    public static final int time = 2131165454;
    public static final int required_colon = 2131165453;
    public static final int time_colon = 2131165455;
    /**
     * The iron fields take 2131165463, 2131165465 and 2131165466. The skipped 2131165464 is
     * upgrade_iron_mine in the name-sorted block, and wait_to_build 2131165462 sits just below
     * them.
     */
    public static final int iron_production = 2131165463;
    public static final int iron_mine_introduce = 2131165465;
    public static final int iron_detail = 2131165466;
    public static final int wait_to_build = 2131165462;
    public static final int stone_production = 2131165467;
    public static final int stone_production_colon = 2131165468;    
    public static final int stone_mine_introduce = 2131165470;
    public static final int stone_detail = 2131165471;
    public static final int upgrade_quarry = 2131165469;    
    /**
     * The per-resource runs do not share one order. Production ids run iron 2131165463, stone
     * 2131165467, food 2131165472 and wood 2131165476, while the worker ids below run wood
     * 2131165480, iron 2131165481, stone 2131165482 and food 2131165483. A resource's position in
     * one family therefore does not give its position in another.
     */
    public static final int upgrade_farm = 2131165473;
    public static final int upgrade_lumber_mill = 2131165477;
    public static final int wood_production = 2131165476;
    public static final int lumber_mill_introduce = 2131165478;
    public static final int wood_detail = 2131165479;
    public static final int stone_worker = 2131165482;
    public static final int iron_worker = 2131165481;
    public static final int free_worker = 2131165484;
    public static final int dwelling_introduce = 2131165485;
    public static final int food_worker = 2131165483;
    public static final int wood_worker = 2131165480;
    public static final int farm_introduce = 2131165474;
    public static final int food_production = 2131165472;    
    public static final int food_detail = 2131165475;
    
    /**
     * The market ids fill 2131165487 to 2131165506 without a gap once market_type 2131165488,
     * declared in the name-sorted block, is counted. sale_amount is the lowest and
     * market_introduce the highest.
     */
    public static final int market_amount = 2131165489;
    public static final int market_price = 2131165490;
    public static final int market_tprice = 2131165491;
    public static final int market_remain_time = 2131165492;
    public static final int sale_amount = 2131165487;
    public static final int for_sale = 2131165497;
    public static final int sold = 2131165496;
    public static final int sell_limit = 2131165495;
    public static final int max_sell = 2131165494;
    public static final int my_mechandise = 2131165493;
    /**
     * sell_wood, sell_iron, sell_stone and sell_food are each exactly 189 above res_name_wood,
     * res_name_iron, res_name_stone and res_name_food; for example, 2131165498 minus 2131165309 is
     * 189. This holds only for these four pairs, because res_name_gold has no sell field.
     */
    public static final int sell_wood = 2131165498;
    public static final int sell_iron = 2131165499;
    public static final int sell_stone = 2131165500;
    public static final int sell_food = 2131165501;
    public static final int market_ok = 2131165502;
    public static final int market_buy = 2131165503;
    public static final int market_sell = 2131165504; 
    public static final int total_price = 2131165505;
    public static final int market_introduce = 2131165506;
    
    /**
     * The barracks ids run from 2131165507 to 2131165513 in the order training_speedup,
     * upgrade_barracks, recruit, recruit_colon, recruit_time, res_consum, barracks_introduce.
     * Cost, declared among them with 2131165367, belongs numerically with the rank fields, between
     * end_time 2131165366 and rule 2131165368.
     */
    public static final int barracks_introduce = 2131165513;
    public static final int upgrade_barracks = 2131165508;
    public static final int recruit = 2131165509;
    public static final int Cost = 2131165367;
    public static final int recruit_time = 2131165511;
    public static final int recruit_colon = 2131165510;
    public static final int res_consum = 2131165512;
    public static final int training_speedup = 2131165507;
    
    public static final int attack = 2131165514;   
    
    /**
     * attack through loot_capacity cover 2131165514 to 2131165521. However, magic_def 2131165517
     * is below arttilery_def 2131165518, and march_speed 2131165519 is below food_consumption
     * 2131165520, against the declaration order.
     */
    public static final int infantry_def = 2131165515;
    public static final int cavalry_def = 2131165516;
    public static final int arttilery_def = 2131165518;
    public static final int magic_def = 2131165517;
    public static final int food_consumption = 2131165520;
    public static final int loot_capacity = 2131165521;
    public static final int march_speed = 2131165519;
    
    public static final int magic_sanctum_introduce = 2131165524;
    public static final int upgrade_magic_sanctum = 2131165523;
    public static final int research = 2131165526;
    public static final int upgrade_academy = 2131165525;
    public static final int durability = 2131165528;
    public static final int repair_second = 2131165527;
    /**
     * duration 2131165548 and duration_colon 2131165549 sit numerically with the church fields,
     * right after bless 2131165547. duration is a different field from Duration 2131165369 because
     * Java names are case-sensitive.
     */
    public static final int duration = 2131165548;
    public static final int duration_colon = 2131165549;
    /**
     * level 2131165259 is one below Castle 2131165260, where the building-name run starts.
     */
    public static final int level = 2131165259;
    
    /**
     * short_language 2131165185 is one above app_name 2131165184, the smallest value in the class.
     */
    public static final int short_language = 2131165185;
    
    /**
     * These alliance-action fields, with successful and successful_modified from the name-sorted
     * block, cover 2131165189 to 2131165201. cancel_app 2131165194 is declared first but falls in
     * the middle of that span.
     */
    public static final int cancel_app = 2131165194;
    public static final int join_alliance = 2131165193;
    public static final int kick_out_alliance = 2131165191;
    public static final int to_master = 2131165189;        
    public static final int to_member = 2131165190;
    public static final int out_alliance = 2131165192;
    public static final int hint_kick_out = 2131165201;
    public static final int member_name = 2131165200;
    public static final int you_will_lose = 2131165199;
    public static final int donate_successful = 2131165197;
    public static final int donate_congratulations = 2131165198;
    
    /**
     * item_name 2131165760 and item_not_exist 2131165761 begin a run that continues with
     * buy_success 2131165762 and the four can_not_ fields, 2131165763 to 2131165766, then reaches
     * wish_ok 2131165769.
     */
    public static final int item_name = 2131165760;
    public static final int item_not_exist = 2131165761;
    
	public static final int can_not_connect_market = 2131165763; 
	public static final int can_not_connect_market_content = 2131165764; 
	public static final int can_not_make_purchases = 2131165765; 
	public static final int can_not_make_purchases_content = 2131165766; 
	public static final int buy_success = 2131165762; 
	
	
	/**
	 * The eleven account-creation fields here are declared in strict numeric order, from
	 * 2131165332 to 2131165342, each one above the last.
	 */
	public static final int add_new_account = 2131165332;
	public static final int add_new_account_login = 2131165333;
	public static final int add_new_account_regrist = 2131165334;
	public static final int add_new_account_use_code = 2131165335;
	public static final int add_new_account_password = 2131165336;
	public static final int add_new_account_user_name = 2131165337;
	public static final int add_new_account_forget_password = 2131165338;
	public static final int i_agree_to_this = 2131165339;
	public static final int add_new_account_select_service = 2131165340;
	public static final int add_new_account_comfir_password = 2131165341;
	public static final int add_new_account_enter_invite_code = 2131165342;
	
	/**
	 * delete_account 2131165345 and delete_account_content 2131165346 are declared before
	 * term_content_path 2131165343 and gv_term_content_path 2131165344, although their values are
	 * higher.
	 */
	public static final int delete_account = 2131165345;
	public static final int delete_account_content = 2131165346;
	
	/**
	 * term_content_path holds only an int id, not a path; the text it names is not stored in this
	 * class, and the same is true of update_url.
	 */
	public static final int term_content_path = 2131165343;
	public static final int gv_term_content_path = 2131165344;
	
	
	
	public static final int enter_your_username = 2131165347;
	public static final int enter_your_email = 2131165348;
	public static final int find = 2131165349;
	
	public static final int start = 2131165350;
	
	/**
	 * stage_1 to stage_4 are consecutive, from 2131165361 to 2131165364. The fields from mix to
	 * declare, together with guide_message_senate_guide 2131165356 and guide_message_craftsman
	 * 2131165357, fill 2131165351 to 2131165360 below them.
	 */
	public static final int stage_1 = 2131165361;
	public static final int stage_2 = 2131165362;
	public static final int stage_3 = 2131165363;
	public static final int stage_4 = 2131165364;
	
	public static final int mix = 2131165360;
	public static final int synthesis_number = 2131165359;
	public static final int craftsman = 2131165354;
	public static final int museum_of_history = 2131165353;
	
	public static final int senate = 2131165352;
	public static final int detail_required = 2131165351;
	public static final int process_cost = 2131165358;
	public static final int declare = 2131165355;
	
	/**
	 * The rank ids run player_rank 2131165375, battle_rank 2131165376, alliances_rank 2131165377
	 * and my_rank 2131165378. rule 2131165368 sits lower, next to Cost and Duration, and
	 * AttackerTroops, DefenderTroops and NumberofTroops take 2131165370 to 2131165372.
	 */
	public static final int my_rank = 2131165378;
	public static final int player_rank = 2131165375;
	public static final int rule = 2131165368;
	public static final int alliances_rank = 2131165377;
	public static final int battle_rank = 2131165376;
	
	public static final int no_alliance = 2131165374;
	/**
	 * capital_cities 2131165256 sits among the coordinate fields: input_coordinates 2131165254,
	 * location 2131165255, capital_development 2131165257 and to_be_build 2131165258.
	 * capital_coordinates 2131165373 lies in the rank range instead.
	 */
	public static final int capital_cities = 2131165256;
	public static final int capital_coordinates = 2131165373;
	public static final int begin_time = 2131165365;
	public static final int end_time = 2131165366;
	
	public static final int input_coordinates = 2131165254;
	public static final int location = 2131165255;
	public static final int to_be_build = 2131165258;
	public static final int capital_development = 2131165257;
	/**
	 * get_reward 2131165301 is one above incomplete 2131165300 and one below quest_detail
	 * 2131165302, so numerically it belongs with the quest fields.
	 */
	public static final int get_reward = 2131165301;
	
	
	/**
	 * With no_annoucement and no_declaration from the name-sorted block, these fields use every
	 * value from 2131165580 to 2131165602. alliance_chief 2131165593, declared last, falls between
	 * alliance_minister 2131165592 and alliance_email_btn 2131165594.
	 */
	public static final int alliance_annoucement = 2131165582;
	public static final int alliance_annoucement_colon = 2131165583;
	public static final int alliance_name= 2131165580;
	public static final int alliance_name_colon= 2131165581;
	public static final int alliance_leader = 2131165584;
	public static final int alliance_rank = 2131165585;
	public static final int alliance_score = 2131165586;
	public static final int alliance_level = 2131165587;
	public static final int alliance_property = 2131165588;
	public static final int alliance_member = 2131165589;
	public static final int alliance_event_btn = 2131165590;
	public static final int alliance_member_btn = 2131165591;
	public static final int alliance_minister = 2131165592;
	public static final int alliance_email_btn = 2131165594;
	public static final int alliance_operator_btn = 2131165595;
	public static final int alliance_info = 2131165598;
	public static final int alliance_memeber_title = 2131165599;
	public static final int donate_rank = 2131165600;
	public static final int top_alliance = 2131165602;
	public static final int occupation = 2131165601;
	public static final int alliance_chief = 2131165593;
	
	public static final int pls_enter_alliance_name = 2131165578;
	public static final int create_alliance = 2131165579;
	public static final int no_alliance_found = 2131165577;
	public static final int rank = 2131165574;
	public static final int amount = 2131165575;
	public static final int position = 2131165576;
	
	/**
	 * gold 2131165606 and res_name_gold 2131165313 are separate ids. gems 2131165607,
	 * distribute_player_name_colon 2131165608 and member_view_title 2131165609 continue the run up
	 * to player_colon 2131165610.
	 */
	public static final int gold = 2131165606;
	public static final int send_msg = 2131165604;
	public static final int distribute_gold = 2131165605;
	public static final int check = 2131165603;
	
	
	public static final int player_colon = 2131165610;	
	public static final int city_colon = 2131165612;
	public static final int member_view_title = 2131165609;
	
	
	public static final int check_activity_title = 2131165613;
	
	public static final int compose = 2131165614;
	public static final int receiver = 2131165615;
	
	public static final int subject = 2131165616;
	/**
	 * player 2131165382 is far from the mail fields around it; numerically it follows my_alliance
	 * 2131165381.
	 */
	public static final int player = 2131165382;
	public static final int choose_gem_type = 2131165617;
	public static final int personal_gem = 2131165619;
	public static final int alliance_gem = 2131165618;
	
	public static final int consume = 2131165620;
	public static final int all_alliance_member = 2131165621;
	public static final int send = 2131165622;
	
	/**
	 * join_apply 2131165623 is declared after edit_notice 2131165624 and edit_annoucement
	 * 2131165625. The fields from here through minister_limit fill 2131165623 to 2131165638, and
	 * dissolbe_alliance_question and embassy_details continue the run to 2131165640.
	 */
	public static final int edit_notice = 2131165624;
	public static final int edit_annoucement = 2131165625;
	public static final int join_apply = 2131165623;
	public static final int no_join_apply = 2131165628;
	public static final int alliance_notice_title = 2131165629;
	public static final int dismiss_alliance = 2131165627;
	public static final int quit_alliance_leader = 2131165626;
	public static final int alliance_annoucement_title = 2131165630;
	public static final int alliance_donate_title = 2131165631;
	
	
	public static final int alliance_donate = 2131165632;
	public static final int member_limit = 2131165634;
	public static final int need_alliance_res = 2131165636;
	public static final int upgrade_alliance = 2131165633;
	public static final int pls_enter_ok = 2131165638;
	public static final int pls_chose_to_quit_leader = 2131165637;
	public static final int minister_limit = 2131165635;
	
	/**
	 * The three _btn fields are declared first but take the top three values, 2131165306 to
	 * 2131165308. buy_confirm 2131165303 is the lowest of these six.
	 */
	public static final int buy_gems_btn = 2131165306;
	public static final int buy_resources_btn = 2131165307;
	public static final int buy_items_btn = 2131165308;
	public static final int store_name = 2131165305;
	public static final int items_tip_close_btn = 2131165304;
	public static final int buy_confirm = 2131165303;
	
	/**
	 * quest_detail 2131165302 belongs numerically with the store ids. The church and wall fields
	 * after it, together with church_heal, build, upgrade_wall and the wall_ fields of the
	 * name-sorted block, use every value from 2131165550 to 2131165565.
	 */
	public static final int quest_detail = 2131165302;
	public static final int disable_repair = 2131165560;
	public static final int enable_repair = 2131165559;
	public static final int need_healable_soldier = 2131165552;
	public static final int wait_for_cure = 2131165553;
	public static final int no_soldier_is_injured = 2131165557;
	public static final int cure = 2131165554;
	public static final int church_bless = 2131165550;
	
	public static final int cooldown_time = 2131165555;
	public static final int speedup_cooldown = 2131165556;
	public static final int bless_durability_time = 2131165546;
	public static final int bless = 2131165547;
	public static final int upgrade_church = 2131165545;
	
	public static final int enter = 2131165537;
	public static final int create_new_city = 2131165541;
	public static final int rename = 2131165539;
	/**
	 * new_city_position 2131165213 lies between the target_info fields, which end at 2131165212,
	 * and move_city 2131165214.
	 */
	public static final int new_city_position = 2131165213;
	public static final int create_new_city_name = 2131165542;
	public static final int rename_city_name = 2131165544;
	public static final int pls_enter_city_name = 2131165543;
	
	/**
	 * From destroy_tower 2131165202 to production_colon 2131165224, every value is used once. The
	 * values are spread over the tower, target_info, move_city and territory fields, plus
	 * ruling_city and production_colon from the name-sorted block.
	 */
	public static final int destroy_tower = 2131165202;
	public static final int tower_remove_tip_tile = 2131165203;
	public static final int tower_remove_question = 2131165204;
	
	public static final int target_info_attack = 2131165205;
	public static final int target_info_set_out = 2131165206;
	public static final int target_info_target = 2131165207;
	public static final int target_info_time = 2131165208;
	public static final int target_info_consum = 2131165209;
	public static final int target_info_item = 2131165210;
	public static final int target_info_cannot_dispatch = 2131165211;
	public static final int target_info_cannot_dispatch_content = 2131165212;	
	
	public static final int move_city = 2131165214;
	public static final int move_city_old_position = 2131165215;
	public static final int move_city_new_position = 2131165216;
	public static final int move_city_confirm = 2131165217;
	
	public static final int expected_time = 2131165218;
	
	public static final int territory_villiages_btn = 2131165220;
	public static final int territory_cities_btn = 2131165219;
	/**
	 * ov_speed_up is declared here among the territory fields, but its value 2131165447 closes the
	 * gap in the ov_ run between ov_efficiency_unit 2131165446 and speed_up 2131165448.
	 */
	public static final int ov_speed_up = 2131165447;    
	public static final int territory_title = 2131165221;
	
	public static final int you_are_here = 2131165222;
	
	public static final int ke_service_title = 2131165719;
	public static final int ke_service_text = 2131165720;

	
	
	/**
	 * These fields are declared mostly from high to low, from refuse 2131165718 down to
	 * delete_friend 2131165703. The exceptions are your_username 2131165709, which follows
	 * change_password 2131165708, and old_password through change, which run upward from
	 * 2131165704 to 2131165707.
	 */
	public static final int refuse = 2131165718;
	public static final int agree = 2131165717;
	public static final int congratulations = 2131165716;
	public static final int password_diff = 2131165715;
	public static final int terms_of_service = 2131165714;
	public static final int i_agree_to = 2131165713;
	public static final int logout = 2131165712;
	public static final int contact_us = 2131165711;
	public static final int tips = 2131165710;
	public static final int change_password = 2131165708;
	public static final int your_username = 2131165709;
	public static final int old_password = 2131165704;
	public static final int new_password = 2131165705;
	public static final int confirm_new_password = 2131165706;
	public static final int change = 2131165707;
	public static final int delete_friend = 2131165703;

	
	
	/**
	 * The binding fields cover 2131165682 to 2131165688, with unbind 2131165687 declared in the
	 * name-sorted block. bind_email_explain 2131165721 is the exception, far above the rest.
	 */
	public static final int unbind_email = 2131165686;
	public static final int bind_email = 2131165683;
	public static final int bind = 2131165684;
	public static final int register = 2131165682;
	public static final int bind_email_explain = 2131165721;
	public static final int already_bound = 2131165685;
	public static final int cancel_binding = 2131165688;
	


	public static final int cache = 2131165689;
	public static final int clear_cache = 2131165690;
	public static final int clear_cache_info = 2131165691;
	public static final int music_audio = 2131165692;
	public static final int music = 2131165693;
	public static final int audio = 2131165694;
	
	
	/**
	 * The notification ids run from 2131165695 to 2131165700, but building_finished 2131165696 is
	 * declared last.
	 */
	public static final int notification = 2131165695;
	public static final int military_train_finished = 2131165697;
	public static final int military_campaign_finished = 2131165698;
	public static final int research_finished = 2131165699;
	public static final int friend_request = 2131165700;
	public static final int building_finished = 2131165696;
    
    
	public static final int are_you_going = 2131165681;
	public static final int capital = 2131165533;
	public static final int city_count = 2131165534;    
	public static final int city_name = 2131165535;
	public static final int city_name_colon = 2131165536;
	
	public static final int game_designer = 2131165745;
	public static final int ui_artist = 2131165747;
	public static final int twod_artist = 2131165749;
	public static final int threed_artist = 2131165748;
	public static final int server_programmer = 2131165746;
	public static final int client_programmer = 2131165743;
	public static final int producer = 2131165744;
	
	
	public static final int no_news = 2131165752;	
	public static final int no_items = 2131165751;    
	public static final int pay_success = 2131165758;
	public static final int pay_failed = 2131165759; 	
	public static final int failed_buy = 2131165742;
	public static final int language_modify_warning = 2131165756;
	public static final int no_google_account = 2131165755;
	public static final int no_email_account = 2131165757;
	public static final int days = 2131165754;
	
	public static final int not_joined = 2131165567;
	
	
	public static final int buy_gems_tips_content = 2131165767;
	public static final int you_obtain_gems = 2131165768;
	public static final int wishes_run_out = 2131165723;
	public static final int wish = 2131165722;
	public static final int wish_amount = 2131165724;
	public static final int wish_ok = 2131165769;
	
	public static final int Reconsider = 2131165726;
	
	/**
	 * max_level 2131165276 is one above Wishing_Well 2131165275, and connect_time_out 2131165279
	 * is one above connect_failed 2131165278.
	 */
	public static final int max_level = 2131165276;	
	/**
	 * For most buildings the desc_ id is exactly 408 above the building's name id; for example,
	 * desc_castle 2131165668 minus Castle 2131165260 is 408, and the same holds from
	 * Living_quarters to Magic_Sanctum. desc_wall is only 394 above Wall, and desc_wishing_well is
	 * 497 above Wishing_Well, so no single offset maps names to descriptions.
	 */
	public static final int desc_iron_mine = 2131165676;
	public static final int desc_lumber_mill = 2131165674;
	public static final int desc_warehouse = 2131165673;
	public static final int desc_embassy = 2131165671;
	public static final int desc_church = 2131165672;
	public static final int desc_market = 2131165670;
	public static final int desc_academy = 2131165678;
	public static final int desc_barracks = 2131165679;
	public static final int desc_magic_sanctum = 2131165680;
	public static final int connect_time_out = 2131165279;
	
	
	/**
	 * The fourteen desc_capital_ fields take every value from 2131165727 to 2131165740, in an
	 * order different from their declaration: SILV is lowest and SEAG highest.
	 */
	public static final int desc_capital_SUNS = 2131165730;
	public static final int desc_capital_SILV = 2131165727;
	public static final int desc_capital_WHIT = 2131165728;
	public static final int desc_capital_SERE = 2131165732;
	public static final int desc_capital_KANA = 2131165731;
	public static final int desc_capital_FAIR = 2131165729;
	public static final int desc_capital_KING = 2131165734;
	public static final int desc_capital_MARS = 2131165733;
	public static final int desc_capital_EMER = 2131165735;
	public static final int desc_capital_ROCK = 2131165737;
	public static final int desc_capital_STIL = 2131165736;
	public static final int desc_capital_STAR = 2131165738;
	public static final int desc_capital_GATE = 2131165739;
	public static final int desc_capital_SEAG = 2131165740;

	
	//guide messages
	
	public static final int guide_message_senate_guide = 2131165356;
	public static final int guide_message_craftsman = 2131165357;
	/**
	 * guide_message_castle 2131165641 is 381 above Castle 2131165260, and that offset holds for
	 * each building guide message through guide_message_wall. guide_message_wishing_well
	 * 2131165655 is only 380 above Wishing_Well, since Rally_Point 2131165274 has no guide_message
	 * field.
	 */
	public static final int guide_message_castle = 2131165641;
	public static final int guide_message_living_quarters = 2131165642;
	public static final int guide_message_market = 2131165643;
	public static final int guide_message_embassy = 2131165644;
	public static final int guide_message_church = 2131165645;
	
	public static final int guide_message_lumber_mill = 2131165647;
	public static final int guide_message_quarry = 2131165648;
	public static final int guide_message_iron_mine = 2131165649;
	public static final int guide_message_farm = 2131165650;
	
	public static final int guide_message_warehouse = 2131165646;
	public static final int guide_message_academy = 2131165651;
	public static final int guide_message_barracks = 2131165652;
	public static final int guide_message_magic_sanctum = 2131165653;
	public static final int guide_message_wall = 2131165654;
	public static final int guide_message_wishing_well = 2131165655;
	
	/**
	 * The digits in guide_message_206 and guide_message_207 are part of the names only. Their
	 * values are 2131165665 and 2131165666, just after guide_message_bottom_bar_mail 2131165664.
	 */
	public static final int guide_message_206 = 2131165665;
	public static final int guide_message_207 = 2131165666;

	
	/**
	 * The bottom-bar guide messages do not keep a fixed distance from the bottom_bar_ labels.
	 * guide_message_bottom_bar_items 2131165656 is 366 above bottom_bar_items 2131165290, while
	 * guide_message_bottom_bar_mail 2131165664 is 376 above bottom_bar_mail 2131165288.
	 */
	public static final int guide_message_bottom_bar_items = 2131165656;
	public static final int guide_message_bottom_bar_store = 2131165657;
	public static final int guide_message_bottom_bar_mail = 2131165664;
	public static final int guide_message_bottom_bar_rank = 2131165659;
	public static final int guide_message_bottom_bar_invite_friends = 2131165660;
	public static final int guide_message_bottom_bar_setting = 2131165661;
	public static final int guide_message_bottom_bar_city = 2131165662;
	public static final int guide_message_bottom_bar_quest = 2131165663;

	
	/**
	 * guide_message_bottom_bar_friends 2131165658 fills the gap between the store value 2131165657
	 * and the rank value 2131165659.
	 */
	public static final int guide_message_bottom_bar_friends = 2131165658;
	
	
	public static final int app_name = 2131165184;
	
	/**
	 * This field is declared as public final static rather than public static final. Modifier
	 * order has no effect, so day is a constant like every other field here.
	 */
	public final static int day = 2131165286;
		
	public static final int progress = 2131165298;
	public static final int growth = 2131165296;
	public static final int area = 2131165295;
	public static final int daily = 2131165297;

	
	public static final int quest_completed = 2131165299;
	public static final int incomplete = 2131165300;
	
	public static final int you_do_not = 2131165315;
	public static final int will_buy = 2131165314;
	public static final int saved = 2131165318;
	
	public static final int system = 2131165317;
	public static final int personal = 2131165316;
	
	/**
	 * The five res_name_ fields are consecutive, from 2131165309 to 2131165313, in the order wood,
	 * iron, stone, food, gold.
	 */
	public static final int res_name_wood = 2131165309;
	public static final int res_name_iron = 2131165310;
	public static final int res_name_stone = 2131165311;
	public static final int res_name_food = 2131165312;
	public static final int res_name_gold = 2131165313;
		
	public static final int mark_all_as_read = 2131165326;
	public static final int mark_all_description = 2131165327;
	public static final int delete_mail = 2131165328;
	
	public static final int use = 2131165330;
	public static final int you_are_using = 2131165331;
	
	/**
	 * From here to the end, fields are declared in ASCII name order, so every capitalized name
	 * precedes every lowercase one; for example, Wishing_Well comes before abandon. Their values
	 * range from 2131165186 to 2131165772 and fill gaps left in the topic groups above.
	 */
	public static final int Academy = 2131165270;
	public static final int AdditionalNotes = 2131165427;
	public static final int AttackerTroops = 2131165370;
	public static final int Barracks = 2131165271;
	public static final int Castle = 2131165260;
	public static final int Church = 2131165264;
	public static final int Complete = 2131165438;
	public static final int DefenderTroops = 2131165371;
	public static final int Duration = 2131165369;
	public static final int Embassy = 2131165263;
	public static final int Living_quarters = 2131165261;
	public static final int Magic_Sanctum = 2131165272;
	public static final int Market = 2131165262;
	public static final int Members_of_alliances_that_occupy_fees = 2131165741;
	public static final int NextPage = 2131165434;
	public static final int Note = 2131165750;
	public static final int NumberofTroops = 2131165372;
	public static final int PrePage = 2131165435;
	public static final int Quit = 2131165436;
	public static final int Rally_Point = 2131165274;
	public static final int ReadLater = 2131165416;
	public static final int Receive = 2131165437;
	public static final int Wall = 2131165273;
	public static final int Warehouse = 2131165265;
	public static final int Wishing_Well = 2131165275;
	public static final int abandon = 2131165225;
	public static final int abandon_village = 2131165233;
	public static final int abandon_village_question = 2131165234;
	public static final int academy_introduce = 2131165529;
	public static final int action = 2131165385;
	public static final int alliance_colon = 2131165611;
	public static final int are_you_sure_cancel_training = 2131165522;
	public static final int attack_return = 2131165236;
	public static final int attack_return_question = 2131165237;
	public static final int battle = 2131165320;
	public static final int bottom_bar_city = 2131165294;
	/**
	 * The bottom_bar_ labels cover 2131165287 to 2131165294 but are declared by name, not by
	 * value: bottom_bar_quest is the lowest and bottom_bar_city the highest.
	 */
	public static final int bottom_bar_friends = 2131165291;
	public static final int bottom_bar_items = 2131165290;
	public static final int bottom_bar_mail = 2131165288;
	public static final int bottom_bar_quest = 2131165287;
	public static final int bottom_bar_rank = 2131165292;
	public static final int bottom_bar_setting = 2131165293;
	public static final int bottom_bar_store = 2131165289;
	public static final int build = 2131165564;
	public static final int building_speed_up = 2131165240;
	public static final int church_heal = 2131165551;
	public static final int city = 2131165235;
	public static final int close = 2131165456;
	public static final int connect_failed = 2131165278;
	public static final int coordinate = 2131165540;
	public static final int create = 2131165538;
	public static final int delete_mail_description = 2131165329;
	public static final int desc_castle = 2131165668;
	public static final int desc_farm = 2131165677;
	public static final int desc_living_quarters = 2131165669;
	public static final int desc_quarry = 2131165675;
	public static final int desc_wall = 2131165667;
	/**
	 * desc_wishing_well 2131165772 is the largest value in the class, well apart from the other
	 * desc_ fields, which end at 2131165680.
	 */
	public static final int desc_wishing_well = 2131165772;
	public static final int dissolbe_alliance_question = 2131165639;
	public static final int distribute_player_name_colon = 2131165608;
	public static final int embassy_details = 2131165640;
	public static final int embassy_term = 2131165566;
	/**
	 * embassy_term_1 to embassy_term_6 are consecutive, from 2131165568 to 2131165573.
	 * embassy_term itself is 2131165566, and not_joined 2131165567 sits between it and
	 * embassy_term_1.
	 */
	public static final int embassy_term_1 = 2131165568;
	public static final int embassy_term_2 = 2131165569;
	public static final int embassy_term_3 = 2131165570;
	public static final int embassy_term_4 = 2131165571;
	public static final int embassy_term_5 = 2131165572;
	public static final int embassy_term_6 = 2131165573;
	public static final int event_return = 2131165186;
	public static final int exit_game = 2131165281;
	public static final int exit_game_warnning = 2131165244;
	public static final int foundry = 2131165230;
	public static final int from_ = 2131165321;
	public static final int gems = 2131165607;
	public static final int guide_welcome = 2131165432;
	public static final int input_city_name = 2131165277;
	public static final int layer_loading = 2131165245;
	public static final int market_type = 2131165488;
	public static final int member = 2131165380;
	public static final int mill = 2131165231;
	public static final int my_alliance = 2131165381;
	public static final int my_battle = 2131165379;
	public static final int my_city = 2131165239;
	public static final int no_annoucement = 2131165596;
	public static final int no_declaration = 2131165597;
	public static final int no_events = 2131165187;
	public static final int no_friends = 2131165702;
	public static final int no_messages = 2131165319;
	public static final int no_search_friends = 2131165701;
	public static final int no_soldier = 2131165188;
	public static final int no_village = 2131165232;
	public static final int novice = 2131165439;
	public static final int ok = 2131165284;
	public static final int oops = 2131165285;
	public static final int player_level = 2131165531;
	public static final int player_no_colon = 2131165243;
	public static final int player_title = 2131165532;
	public static final int production_colon = 2131165224;
	public static final int region_create_city = 2131165252;
	public static final int region_menu_attack = 2131165248;
	public static final int region_menu_enter = 2131165249;
	public static final int region_menu_mail = 2131165246;
	public static final int region_menu_occupy = 2131165250;
	public static final int region_menu_spy = 2131165247;
	public static final int region_menu_unoccupy = 2131165251;
	public static final int region_move_city = 2131165253;
	public static final int reinforce = 2131165227;
	public static final int reply_ = 2131165325;
	public static final int research_speed_up = 2131165241;
	public static final int retreat = 2131165226;
	public static final int reward_ = 2131165440;
	public static final int ruling_city = 2131165223;
	public static final int sawmill = 2131165228;
	public static final int sorry = 2131165283;
	public static final int stonemason = 2131165229;
	public static final int subject_ = 2131165324;
	public static final int successful = 2131165195;
	public static final int successful_modified = 2131165196;
	public static final int territory_guide = 2131165238;
	public static final int text_ = 2131165323;
	public static final int tip_ = 2131165441;
	public static final int to_ = 2131165322;
	public static final int train_speed_up = 2131165242;
	public static final int unbind = 2131165687;
	public static final int update_now = 2131165280;
	public static final int update_url = 2131165282;
	public static final int upgrade_castle = 2131165530;
	public static final int upgrade_iron_mine = 2131165464;
	public static final int upgrade_wall = 2131165561;
	public static final int wall_continue_consume = 2131165563;
	public static final int wall_durability = 2131165558;
	public static final int wall_durability_second_item = 2131165562;
	public static final int wall_introduce = 2131165565;
	public static final int warehouse_introduce = 2131165486;
	
	
}
