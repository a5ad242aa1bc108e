-- The licence database stand-in for DbUtil: the database, its user and the key table, with no key.
CREATE DATABASE IF NOT EXISTS sipinkanyu CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'sipinkanyu'@'%' IDENTIFIED BY 'sipinkanyu';
GRANT SELECT, UPDATE ON sipinkanyu.* TO 'sipinkanyu'@'%';
CREATE TABLE IF NOT EXISTS sipinkanyu.card (
  card_key VARCHAR(32) PRIMARY KEY,
  mcode VARCHAR(64) NULL
);
