-- Schema of pangu-user, applied at start (spring.sql.init). Column names are the beans' field names.

-- dictionary types
CREATE TABLE IF NOT EXISTS t_dict_type (
    dict_type_id VARCHAR(64) NOT NULL,
    dict_type_name VARCHAR(255),
    dict_data_type VARCHAR(16),
    parent_id VARCHAR(64),
    order_no INT,
    state VARCHAR(16),
    PRIMARY KEY (dict_type_id)
) DEFAULT CHARSET = utf8mb4;

-- dictionary entries
CREATE TABLE IF NOT EXISTS t_dict (
    dict_id VARCHAR(64) NOT NULL,
    dict_name VARCHAR(255),
    dict_type_id VARCHAR(64),
    parent_id VARCHAR(64),
    dict_route VARCHAR(1024),
    order_no INT,
    state VARCHAR(16),
    PRIMARY KEY (dict_id)
) DEFAULT CHARSET = utf8mb4;

-- modules (services) of a tenant
CREATE TABLE IF NOT EXISTS t_module (
    module_id VARCHAR(64) NOT NULL,
    module_name VARCHAR(255),
    module_info VARCHAR(255),
    parent_id VARCHAR(64),
    tenant_id VARCHAR(64),
    order_no INT,
    state VARCHAR(16),
    create_time DATETIME,
    PRIMARY KEY (module_id)
) DEFAULT CHARSET = utf8mb4;

-- actions (interfaces) of a module
CREATE TABLE IF NOT EXISTS t_action (
    action_id VARCHAR(64) NOT NULL,
    action_name VARCHAR(255),
    action_url VARCHAR(1024),
    module_id VARCHAR(64),
    tenant_id VARCHAR(64),
    order_no INT,
    state VARCHAR(16),
    create_time DATETIME,
    update_time DATETIME,
    PRIMARY KEY (action_id)
) DEFAULT CHARSET = utf8mb4;

-- resource types
CREATE TABLE IF NOT EXISTS t_resource_type (
    resource_type_id VARCHAR(64) NOT NULL,
    resource_type_name VARCHAR(255),
    resource_type_code VARCHAR(255),
    order_no INT,
    state VARCHAR(16) DEFAULT '1',
    PRIMARY KEY (resource_type_id)
) DEFAULT CHARSET = utf8mb4;

-- menus of a tenant
CREATE TABLE IF NOT EXISTS t_menu (
    menu_id VARCHAR(64) NOT NULL,
    menu_name VARCHAR(255),
    menu_code VARCHAR(255),
    parent_id VARCHAR(64),
    menu_route VARCHAR(1024),
    menu_level INT,
    tenant_id VARCHAR(64),
    order_no INT,
    state VARCHAR(16),
    create_time DATETIME,
    PRIMARY KEY (menu_id)
) DEFAULT CHARSET = utf8mb4;

-- resources: actions, buttons, menus, clients and data
CREATE TABLE IF NOT EXISTS t_resource (
    resource_id VARCHAR(64) NOT NULL,
    resource_name VARCHAR(255),
    resource_code VARCHAR(255),
    resource_value VARCHAR(1024),
    resource_type_code VARCHAR(64),
    resource_label VARCHAR(255),
    parent_id VARCHAR(64),
    filed1 VARCHAR(255),
    order_no INT,
    state VARCHAR(16) DEFAULT '1',
    PRIMARY KEY (resource_id)
) DEFAULT CHARSET = utf8mb4;

-- resources granted to a role
CREATE TABLE IF NOT EXISTS t_resource_role (
    resource_role_id VARCHAR(64) NOT NULL,
    role_id VARCHAR(64),
    resource_id VARCHAR(64),
    PRIMARY KEY (resource_role_id)
) DEFAULT CHARSET = utf8mb4;

-- role types
CREATE TABLE IF NOT EXISTS t_role_type (
    role_type_id VARCHAR(64) NOT NULL,
    role_type_name VARCHAR(255),
    parent_id VARCHAR(64),
    route VARCHAR(1024),
    tenant_id VARCHAR(64),
    state VARCHAR(16),
    creator VARCHAR(64),
    update_time DATETIME,
    PRIMARY KEY (role_type_id)
) DEFAULT CHARSET = utf8mb4;

-- roles of a tenant
CREATE TABLE IF NOT EXISTS t_role (
    role_id VARCHAR(64) NOT NULL,
    role_name VARCHAR(255),
    role_type_id VARCHAR(64),
    tenant_id VARCHAR(64),
    order_no INT,
    state VARCHAR(16),
    creator VARCHAR(64),
    update_time DATETIME,
    PRIMARY KEY (role_id)
) DEFAULT CHARSET = utf8mb4;

-- users of a role
CREATE TABLE IF NOT EXISTS t_role_user (
    role_user_id VARCHAR(64) NOT NULL,
    role_id VARCHAR(64),
    user_id VARCHAR(64),
    PRIMARY KEY (role_user_id)
) DEFAULT CHARSET = utf8mb4;

-- tenants
CREATE TABLE IF NOT EXISTS t_tenant (
    tenant_id VARCHAR(64) NOT NULL,
    tenant_name VARCHAR(255),
    state VARCHAR(16),
    create_time DATETIME,
    update_time DATETIME,
    PRIMARY KEY (tenant_id)
) DEFAULT CHARSET = utf8mb4;

-- users of a tenant
CREATE TABLE IF NOT EXISTS t_tenant_user (
    tenant_user_id VARCHAR(64) NOT NULL,
    tenant_id VARCHAR(64),
    user_id VARCHAR(64),
    state VARCHAR(16),
    PRIMARY KEY (tenant_user_id)
) DEFAULT CHARSET = utf8mb4;

-- organizations
CREATE TABLE IF NOT EXISTS t_organization (
    org_id VARCHAR(64) NOT NULL,
    org_name VARCHAR(255),
    org_code VARCHAR(255),
    org_type VARCHAR(16),
    parent_id VARCHAR(64),
    top_parent_id VARCHAR(64),
    route VARCHAR(1024),
    org_level INT,
    order_no INT,
    state VARCHAR(16),
    create_time DATETIME,
    update_time DATETIME,
    PRIMARY KEY (org_id)
) DEFAULT CHARSET = utf8mb4;

-- users of an organization
CREATE TABLE IF NOT EXISTS t_org_user (
    org_user_id VARCHAR(64) NOT NULL,
    org_id VARCHAR(64),
    user_id VARCHAR(64),
    order_no INT,
    is_main VARCHAR(16),
    state VARCHAR(16),
    create_time DATETIME,
    leave_time DATETIME,
    PRIMARY KEY (org_user_id)
) DEFAULT CHARSET = utf8mb4;

-- job-number periods of an organization
CREATE TABLE IF NOT EXISTS t_work_period (
    work_id VARCHAR(64) NOT NULL,
    parent_id VARCHAR(64),
    start_job_no VARCHAR(255),
    end_job_no VARCHAR(255),
    operator_time DATETIME,
    PRIMARY KEY (work_id)
) DEFAULT CHARSET = utf8mb4;

-- organizations matched with toll stations
CREATE TABLE IF NOT EXISTS t_organization_ext (
    id VARCHAR(64) NOT NULL,
    org_id VARCHAR(64),
    org_code VARCHAR(255),
    org_name VARCHAR(255),
    toll_stationid VARCHAR(64),
    toll_stationname VARCHAR(255),
    datatype VARCHAR(16),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

-- organizations that matched no toll station
CREATE TABLE IF NOT EXISTS t_organization_ext_error (
    id VARCHAR(64) NOT NULL,
    org_id VARCHAR(64),
    org_code VARCHAR(255),
    org_name VARCHAR(255),
    datatype VARCHAR(16),
    remark VARCHAR(1024),
    PRIMARY KEY (id)
) DEFAULT CHARSET = utf8mb4;

-- users
CREATE TABLE IF NOT EXISTS t_user (
    user_id VARCHAR(64) NOT NULL,
    username VARCHAR(255),
    password VARCHAR(255),
    real_name VARCHAR(255),
    sex VARCHAR(16),
    cellphone VARCHAR(255),
    id_card_no VARCHAR(255),
    job_no VARCHAR(255),
    avatar VARCHAR(255),
    user_type VARCHAR(16),
    state VARCHAR(16),
    create_time DATETIME,
    update_time DATETIME,
    PRIMARY KEY (user_id)
) DEFAULT CHARSET = utf8mb4;

-- further data of a user
CREATE TABLE IF NOT EXISTS t_user_info (
    user_id VARCHAR(64) NOT NULL,
    post VARCHAR(255),
    post_id VARCHAR(64),
    card_number VARCHAR(255),
    job_situation VARCHAR(255),
    old_job_no VARCHAR(255),
    old_role VARCHAR(255),
    state VARCHAR(16) DEFAULT '1',
    PRIMARY KEY (user_id)
) DEFAULT CHARSET = utf8mb4;
